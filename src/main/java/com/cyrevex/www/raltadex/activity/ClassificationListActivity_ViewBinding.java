/*
 * Looks up twelve views of ClassificationListActivity by id and assigns them to its fields: a
 * RecyclerView, a GridView, four LinearLayouts, a plain separator View, two text views and three
 * image views. The back image, ivXiala and ivGouwuche also get click listeners that all call the
 * activity's onViewClicked(View), so that method must tell them apart by the view passed in.
 * unbind() nulls every field, then detaches the three listeners through the views kept here.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of ClassificationListActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class ClassificationListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind(), so a second call throws IllegalStateException.
   */
  private ClassificationListActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewIvGouwuche;

  @UiThread
  public ClassificationListActivity_ViewBinding(ClassificationListActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationListActivity_ViewBinding(final ClassificationListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method when img_back is missing, so a
    // layout without it fails here rather than later in the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gouwuche, "field 'ivGouwuche' and method 'onViewClicked'");
    target.ivGouwuche = Utils.castView(view, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    viewIvGouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Each LinearLayout lookup fails if the view is missing or of another type; a failure here
    // leaves the earlier fields set and the later ones unassigned.
    target.layoutMeiy = Utils.findRequiredViewAsType(source, R.id.layout_meiy, "field 'layoutMeiy'", LinearLayout.class);
    target.layoutWeirenz = Utils.findRequiredViewAsType(source, R.id.layout_weirenz, "field 'layoutWeirenz'", LinearLayout.class);
    target.layYirenz = Utils.findRequiredViewAsType(source, R.id.lay_yirenz, "field 'layYirenz'", LinearLayout.class);
    target.layoutMeiyN = Utils.findRequiredViewAsType(source, R.id.layout_meiy_n, "field 'layoutMeiyN'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and nulls target before clearing, which makes the binding single-use: a second call
    // reaches the throw.
    ClassificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.ivGouwuche = null;
    target.rvTitle = null;
    target.gvList = null;
    target.tvTishi = null;
    target.viewLine = null;
    target.layoutMeiy = null;
    target.layoutWeirenz = null;
    target.layYirenz = null;
    target.layoutMeiyN = null;

    // The three anonymous listeners hold the activity through the captured target, so they are
    // detached here from the kept views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewIvGouwuche.setOnClickListener(null);
    viewIvGouwuche = null;
  }
}

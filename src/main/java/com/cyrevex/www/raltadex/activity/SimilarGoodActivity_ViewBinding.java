/*
 * Binds SimilarGoodActivity's views to its fields and wires five of them to its onViewClicked
 * handler. unbind undoes both. The constructors look up each id in a source view, failing when a
 * required view is missing or has the wrong type. The clickable views are kept in fields so that
 * unbind can detach their listeners later. unbind may run only once: it clears target first, so a
 * second call throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class SimilarGoodActivity_ViewBinding implements Unbinder {
  private SimilarGoodActivity target;

  /**
   * One field for each view wired to onViewClicked: img_back, iv_xiala, tv_all, lay_level and
   * lay_price. unbind needs them to remove the listeners.
   */
  private View viewImgBack;
  private View viewIvXiala;
  private View viewTvAll;
  private View viewLayLevel;
  private View viewLayPrice;

  @UiThread
  public SimilarGoodActivity_ViewBinding(SimilarGoodActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimilarGoodActivity_ViewBinding(final SimilarGoodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it. A wrong type fails
    // here instead of at a later use.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding them to doClick.
    // All five wired views funnel into the same onViewClicked, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, so this view needs no field of its own for unbind.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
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
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // viewLine is declared as a plain View, so no type check is needed beyond finding it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvSimilarGood = Utils.findRequiredViewAsType(source, R.id.rv_similar_good, "field 'rvSimilarGood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_level, "field 'layLevel' and method 'onViewClicked'");
    target.layLevel = Utils.castView(view, R.id.lay_level, "field 'layLevel'", LinearLayout.class);
    viewLayLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_price, "field 'layPrice' and method 'onViewClicked'");
    target.layPrice = Utils.castView(view, R.id.lay_price, "field 'layPrice'", LinearLayout.class);
    viewLayPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySaixuan = Utils.findRequiredViewAsType(source, R.id.lay_saixuan, "field 'laySaixuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the fields can still be cleared after
    // the binding is marked spent.
    SimilarGoodActivity target = this.target;
    // A null target means unbind has already run. Calling it twice is treated as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be collected even while the activity
    // object is still referenced.
    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.rvSimilarGood = null;
    target.tvAll = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.layLevel = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.layPrice = null;
    target.laySaixuan = null;

    // Detaching the listeners breaks their captured reference to the activity before the view
    // fields are nulled.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewLayLevel.setOnClickListener(null);
    viewLayLevel = null;
    viewLayPrice.setOnClickListener(null);
    viewLayPrice = null;
  }
}

/*
 * Looks up ten views of SuperGroupListActivity by id under a root view and stores them in the
 * activity's fields. Clicks on three of them (imgBack, ivXiala, tvGengai) go to the activity's
 * single onViewClicked(View). The two-argument constructor does all the binding, and unbind()
 * reverses it by nulling the fields and detaching the three listeners. The binding is single-use:
 * a non-null target marks it as live, so unbind() must follow construction exactly once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of SuperGroupListActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class SuperGroupListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value here is the only sign that the
   * bindings are cleared.
   */
  private SuperGroupListActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewTvGengai;

  @UiThread
  public SuperGroupListActivity_ViewBinding(SuperGroupListActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when source lacks the id,
   * and castView throws the same way on a type mismatch. Fields and listeners set before a failing
   * lookup stay in place, because no binding object is returned.
   */
  @UiThread
  public SuperGroupListActivity_ViewBinding(final SuperGroupListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener keeps one enabled flag for every such listener, so a second tap on
    // any of the three views is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the one handler shared by all three listeners can branch on
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is a plain View, so it is stored without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvMeiy = Utils.findRequiredViewAsType(source, R.id.tv_meiy, "field 'tvMeiy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gengai, "field 'tvGengai' and method 'onViewClicked'");
    target.tvGengai = Utils.castView(view, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    viewTvGengai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.layoutMeiyN = Utils.findRequiredViewAsType(source, R.id.layout_meiy_n, "field 'layoutMeiyN'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperGroupListActivity target = this.target;
    // A null target means unbind() already ran; this.target is cleared on the next line, so any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgInformation = null;
    target.ivXiala = null;
    target.viewLine = null;
    target.tvMeiy = null;
    target.tvGengai = null;
    target.tabTitle = null;
    target.rvGroup = null;
    target.layoutMeiyN = null;

    // Listeners are detached through the retained views because the activity's fields were nulled
    // above; this also drops each listener's hold on the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvGengai.setOnClickListener(null);
    viewTvGengai = null;
  }
}

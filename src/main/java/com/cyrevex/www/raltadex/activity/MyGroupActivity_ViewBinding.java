/*
 * Binds the views of MyGroupActivity's layout into the activity's fields, wires two of them to its
 * click handler, and undoes both on unbind. The constructor looks up every required id in the
 * source view. It throws if an id is missing or its view has the wrong class, so the layout must
 * already be inflated. Each instance takes exactly one unbind call, which nulls the fields,
 * detaches the listeners and makes any later call throw.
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

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  /**
   * Kept here so unbind can detach the listener after the activity's imgBack field has already
   * been nulled.
   */
  private View imgBackClickView;

  private View ivXialaClickView;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    // Uses the window's decor view as the search root, so this form only works after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(final MyGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // Both clickable views go to the single onViewClicked, which receives the clicked view and
    // must tell the two apart itself. The debouncing wrapper drops a click that arrives before it
    // has re-enabled after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.tvMeiy = Utils.findRequiredViewAsType(source, R.id.tv_meiy, "field 'tvMeiy'", TextView.class);
    target.layoutMeiyN = Utils.findRequiredViewAsType(source, R.id.layout_meiy_n, "field 'layoutMeiyN'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.tabTitle = null;
    target.rvGroup = null;
    target.tvMeiy = null;
    target.layoutMeiyN = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    ivXialaClickView.setOnClickListener(null);
    ivXialaClickView = null;
  }
}

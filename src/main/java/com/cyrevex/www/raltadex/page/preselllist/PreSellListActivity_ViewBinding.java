/*
 * Binds the views of PreSellListActivity to its fields and sends clicks on the confirm text and
 * the back image to its single onViewClicked method. The two-argument constructor looks up each
 * view by id under the given root and fails with an exception naming the field if one is missing.
 * The one-argument form uses the window's decor view as that root. unbind clears the fields and
 * both click listeners and may run only once.
 */
package com.cyrevex.www.raltadex.page.preselllist;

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
 * @ Description: 预售列表
 */
public class PreSellListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private PreSellListActivity target;

  /**
   * Kept only so unbind can later remove the click listener from the confirm view.
   */
  private View tvConfirmView;
  private View imgBackView;

  @UiThread
  public PreSellListActivity_ViewBinding(PreSellListActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set on the
    // window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSellListActivity_ViewBinding(final PreSellListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Both clicks reach the same onViewClicked, which must tell the confirm and back views apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", TabLayout.class);
    target.layTabCategory = Utils.findRequiredViewAsType(source, R.id.lay_tab_category, "field 'layTabCategory'", LinearLayout.class);
    target.preSellRv = Utils.findRequiredViewAsType(source, R.id.pre_sell_rv, "field 'preSellRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSellListActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvTitle = null;
    target.tabCategory = null;
    target.layTabCategory = null;
    target.preSellRv = null;
    target.imgBack = null;

    // The anonymous handlers capture target, so removing them stops the views from holding a
    // reference back to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

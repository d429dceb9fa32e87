/*
 * Binds AllOrderListFragment's pager for Butter Knife. The constructor finds the required
 * ControlScrollViewPager by id and assigns it to mainVp. unbind sets that field and the target to
 * null, so a second unbind throws IllegalStateException.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.ControlScrollViewPager;

public class AllOrderListFragment_ViewBinding implements Unbinder {
  private AllOrderListFragment target;

  @UiThread
  public AllOrderListFragment_ViewBinding(AllOrderListFragment target, View source) {
    this.target = target;

    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", ControlScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainVp = null;
  }
}

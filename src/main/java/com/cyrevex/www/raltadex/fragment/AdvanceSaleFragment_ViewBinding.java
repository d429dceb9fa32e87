/*
 * Binds AdvanceSaleFragment's views for Butter Knife. The constructor finds the required
 * RecyclerView and refresh layout in the inflated view by id and assigns them to the fragment's
 * fields. unbind clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevex.www.raltadex.R;

public class AdvanceSaleFragment_ViewBinding implements Unbinder {
  private AdvanceSaleFragment target;

  @UiThread
  public AdvanceSaleFragment_ViewBinding(AdvanceSaleFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceSaleFragment target = this.target;
    // The target is cleared on the first unbind, which makes a repeated unbind an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}

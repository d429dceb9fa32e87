/*
 * Connects NewAllOrderFragment's empty-state layout and order RecyclerView fields to views in the
 * inflated layout, and clears them on unbind. The constructor does a required, typed lookup by id
 * for each field. unbind nulls the target and both fields, and calling it again throws
 * IllegalStateException.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class NewAllOrderFragment_ViewBinding implements Unbinder {
  private NewAllOrderFragment target;

  @UiThread
  public NewAllOrderFragment_ViewBinding(NewAllOrderFragment target, View source) {
    this.target = target;

    target.enmptyRl = Utils.findRequiredViewAsType(source, R.id.enmpty_rl, "field 'enmptyRl'", RelativeLayout.class);
    target.allOrderRv = Utils.findRequiredViewAsType(source, R.id.all_order_rv, "field 'allOrderRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAllOrderFragment target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enmptyRl = null;
    target.allOrderRv = null;
  }
}

/*
 * Finds the two required views of WarehousingOrderFragment in the inflated root and stores them in
 * its fields, then nulls them again in unbind. The constructor does the lookups, so the fields
 * hold views only after it has run on the fragment's layout. unbind works once; a second call
 * throws IllegalStateException.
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

public class WarehousingOrderFragment_ViewBinding implements Unbinder {
  private WarehousingOrderFragment target;

  @UiThread
  public WarehousingOrderFragment_ViewBinding(WarehousingOrderFragment target, View source) {
    this.target = target;

    target.warehousingOrderRv = Utils.findRequiredViewAsType(source, R.id.warehousing_order_rv, "field 'warehousingOrderRv'", RecyclerView.class);
    target.enmptyRl = Utils.findRequiredViewAsType(source, R.id.enmpty_rl, "field 'enmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehousingOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warehousingOrderRv = null;
    target.enmptyRl = null;
  }
}

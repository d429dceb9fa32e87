/*
 * ButterKnife binding for the fragment: the constructor finds the list and the placeholder by id
 * and stores them in the fragment, throwing if either is missing or of the wrong type. unbind
 * nulls both fields.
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

public class NewWaitPaymentFragment_ViewBinding implements Unbinder {
  private NewWaitPaymentFragment target;

  @UiThread
  public NewWaitPaymentFragment_ViewBinding(NewWaitPaymentFragment target, View source) {
    this.target = target;

    target.waitPaymentRv = Utils.findRequiredViewAsType(source, R.id.wait_payment_rv, "field 'waitPaymentRv'", RecyclerView.class);
    target.enmptyRl = Utils.findRequiredViewAsType(source, R.id.enmpty_rl, "field 'enmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWaitPaymentFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitPaymentRv = null;
    target.enmptyRl = null;
  }
}

/*
 * Binds DeliverGoodsDetailsFragment's deliverGoodsRv field: the constructor finds deliver_goods_rv
 * in the inflated view as a RecyclerView and fails if it is missing or of another type. unbind
 * nulls the field and throws IllegalStateException on a second call.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class DeliverGoodsDetailsFragment_ViewBinding implements Unbinder {
  private DeliverGoodsDetailsFragment target;

  @UiThread
  public DeliverGoodsDetailsFragment_ViewBinding(DeliverGoodsDetailsFragment target, View source) {
    this.target = target;

    target.deliverGoodsRv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_rv, "field 'deliverGoodsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverGoodsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliverGoodsRv = null;
  }
}

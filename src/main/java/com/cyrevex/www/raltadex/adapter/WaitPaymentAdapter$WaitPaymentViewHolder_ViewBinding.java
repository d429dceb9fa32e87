/*
 * Wires each view field of a WaitPaymentViewHolder to the matching child of a row view, then
 * clears those fields again. The constructor does every lookup at once against the source view and
 * keeps the holder in target. unbind reads and clears target, then nulls the same sixteen fields.
 * After one unbind the object cannot be unbound again.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class WaitPaymentAdapter$WaitPaymentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views. It is non-null while bound, and unbind sets it to null,
   * which is how a repeated unbind is detected.
   */
  private WaitPaymentAdapter.WaitPaymentViewHolder target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. source is the row root, and
   * each lookup finds a descendant by id and casts it to the given class.
   */
  @UiThread
  public WaitPaymentAdapter$WaitPaymentViewHolder_ViewBinding(
      WaitPaymentAdapter.WaitPaymentViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception Butter Knife raises when the id is absent
    // from source or the view has another class. A layout lacking order_num therefore fails here
    // instead of leaving a null field.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    // The only ImageView in this holder; every other field is a TextView.
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.order_icon, "field 'orderIcon'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPirce = Utils.findRequiredViewAsType(source, R.id.product_pirce, "field 'productPirce'", TextView.class);
    target.productDescribe = Utils.findRequiredViewAsType(source, R.id.product_describe, "field 'productDescribe'", TextView.class);
    target.productBuyNumber = Utils.findRequiredViewAsType(source, R.id.product_buy_number, "field 'productBuyNumber'", TextView.class);
    target.orderTotalPirce = Utils.findRequiredViewAsType(source, R.id.order_total_pirce, "field 'orderTotalPirce'", TextView.class);
    target.orderDiscountPirce = Utils.findRequiredViewAsType(source, R.id.order_discount_pirce, "field 'orderDiscountPirce'", TextView.class);
    target.orderDescribeNum = Utils.findRequiredViewAsType(source, R.id.order_describe_num, "field 'orderDescribeNum'", TextView.class);
    target.orderFreightDescribe = Utils.findRequiredViewAsType(source, R.id.order_freight_describe, "field 'orderFreightDescribe'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this version so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaitPaymentAdapter.WaitPaymentViewHolder target = this.target;
    // Guards against double unbinding: the first call leaves target null, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding also drops its own reference to the holder.
    this.target = null;

    // Nulling each field releases the holder's references to the row's views. This list must match
    // the constructor's assignments field for field.
    target.orderNum = null;
    target.orderDate = null;
    target.orderStatus = null;
    target.orderIcon = null;
    target.productName = null;
    target.productPirce = null;
    target.productDescribe = null;
    target.productBuyNumber = null;
    target.orderTotalPirce = null;
    target.orderDiscountPirce = null;
    target.orderDescribeNum = null;
    target.orderFreightDescribe = null;
    target.tvBuy = null;
    target.tvCancelOrder = null;
    target.tvCustomerService = null;
    target.tvContract = null;
  }
}

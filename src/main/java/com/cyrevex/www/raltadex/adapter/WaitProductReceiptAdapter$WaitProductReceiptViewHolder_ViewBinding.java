/*
 * Wires each view field of a WaitProductReceiptViewHolder to the matching child of a row view and
 * clears them on unbind. The constructor fills seventeen fields, which include a CheckBox and a
 * NestedExpandableListView alongside the text and image views. unbind clears target first and then
 * nulls the same seventeen fields. After one unbind the object cannot be unbound again.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.NestedExpandableListView;

public class WaitProductReceiptAdapter$WaitProductReceiptViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind uses its null state to reject a repeated call.
   */
  private WaitProductReceiptAdapter.WaitProductReceiptViewHolder target;

  /**
   * Must run on the UI thread since it reads the view hierarchy. Each lookup searches source, the
   * row root, for a descendant with the given id.
   */
  @UiThread
  public WaitProductReceiptAdapter$WaitProductReceiptViewHolder_ViewBinding(
      WaitProductReceiptAdapter.WaitProductReceiptViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is missing from source
    // or the found view has another class, so layout mismatches fail here at bind time.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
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
    // No cancel-order view is looked up for this row, so its layout need not contain
    // tv_cancel_order.
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    // The class argument drives the cast, so a cb_logistics_detail view that is not a CheckBox
    // makes this call throw.
    target.cbLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.cb_logistics_detail, "field 'cbLogisticsDetail'", CheckBox.class);
    // Requires the layout's logistics_el element to be the project's NestedExpandableListView or a
    // subclass of it. A plain ExpandableListView would fail the cast.
    target.logisticsEl = Utils.findRequiredViewAsType(source, R.id.logistics_el, "field 'logisticsEl'", NestedExpandableListView.class);
  }

  /**
   * Subclasses overriding unbind must call this version so these seventeen fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaitProductReceiptAdapter.WaitProductReceiptViewHolder target = this.target;
    // The first call leaves target null, so a second call throws instead of quietly repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views. The list must mirror
    // the constructor's assignments, or some views stay referenced.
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
    target.tvCustomerService = null;
    target.tvContract = null;
    target.cbLogisticsDetail = null;
    target.logisticsEl = null;
  }
}

/*
 * Fills the seventeen view fields of a completed-order row's view holder from its item view, and
 * later sets them all back to null. The constructor looks up each field by id with
 * findRequiredViewAsType, which checks that the view exists and has the expected class. A layout
 * lacking any of these ids, or using another widget type for one, fails as soon as the constructor
 * runs. unbind releases the holder's views and can succeed only once per instance.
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

public class CompletedOrderAdapter$CompletedOrderViewHolder_ViewBinding implements Unbinder {
  private CompletedOrderAdapter.CompletedOrderViewHolder target;

  @UiThread
  public CompletedOrderAdapter$CompletedOrderViewHolder_ViewBinding(CompletedOrderAdapter.CompletedOrderViewHolder target,
      View source) {
    // The target is kept so that unbind can null the same holder's fields later; it is the only
    // state this object holds.
    this.target = target;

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
    // The customer-service, invoice and contract views carry the ids that the completed-order
    // adapter's click listener switches on, so those ids must stay in the row layout.
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.cbLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.cb_logistics_detail, "field 'cbLogisticsDetail'", CheckBox.class);
    target.logisticsEl = Utils.findRequiredViewAsType(source, R.id.logistics_el, "field 'logisticsEl'", NestedExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedOrderAdapter.CompletedOrderViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so that this binding no longer holds the holder. The
    // holder's fields are then nulled so that its views are no longer referenced through them.
    this.target = null;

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
    target.tvCustomerService = null;
    target.tvInvoice = null;
    target.tvContract = null;
    target.cbLogisticsDetail = null;
    target.logisticsEl = null;
  }
}

/*
 * Connects each view field of an OrderGoodsAdapter.ViewHolder to the child view with the matching
 * id in an inflated order row, and later releases them. The constructor fills all nine fields
 * through ButterKnife's required lookup, which throws if an id is missing or its view has another
 * type. unbind nulls the same nine fields and then forgets the target.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.order_icon, "field 'orderIcon'", ImageView.class);
    target.iconRl = Utils.findRequiredViewAsType(source, R.id.icon_rl, "field 'iconRl'", RelativeLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvxiaoji = Utils.findRequiredViewAsType(source, R.id.tv_xiaoji_price, "field 'tvxiaoji'", TextView.class);
    target.rv_access = Utils.findRequiredViewAsType(source, R.id.rv_accessaries, "field 'rv_access'", RecyclerView.class);
    target.tvyunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvyunfei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderIcon = null;
    target.iconRl = null;
    target.productName = null;
    target.tvParams = null;
    target.goodsPrice = null;
    target.tvCount = null;
    target.tvxiaoji = null;
    target.rv_access = null;
    target.tvyunfei=null;

    // Cleared after the fields so that the null check at the top rejects any later call.
    this.target = null;
  }
}

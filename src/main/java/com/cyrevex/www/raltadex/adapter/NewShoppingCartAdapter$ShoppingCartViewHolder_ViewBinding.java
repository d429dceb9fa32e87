/*
 * Binds each view field of a shopping cart row holder to the view with the matching resource ID
 * inside the row's root view, and later clears those fields. The constructor looks up every ID
 * under source with Butter Knife's Utils, and the quoted field name is used in the error Butter
 * Knife raises when an ID is missing or has the wrong type. ButterKnife.bind in the holder's
 * constructor creates this binding. unbind clears the stored target first, so a second call throws
 * IllegalStateException, and then sets every bound field to null.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.AmountView;
import com.zhy.autolayout.AutoLinearLayout;

public class NewShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it is null once unbind has run, and unbind uses
   * that null to detect a second call.
   */
  private NewShoppingCartAdapter.ShoppingCartViewHolder target;

  /**
   * Must be called on the UI thread; source is the inflated row, and every lookup below searches
   * only inside it.
   */
  @UiThread
  public NewShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding(
      NewShoppingCartAdapter.ShoppingCartViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call both finds the view and casts it to the given class, so a
    // layout that changes a view's type fails here rather than at first use.
    target.cbMainType = Utils.findRequiredViewAsType(source, R.id.cb_main_type, "field 'cbMainType'", CheckBox.class);
    target.tvMainType = Utils.findRequiredViewAsType(source, R.id.tv_main_type, "field 'tvMainType'", TextView.class);
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivlogo'", ImageView.class);
    target.rlMainType = Utils.findRequiredViewAsType(source, R.id.rl_main_type, "field 'rlMainType'", RelativeLayout.class);
    target.cbProductCheck = Utils.findRequiredViewAsType(source, R.id.cb_product_check, "field 'cbProductCheck'", CheckBox.class);
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.rvaccessaries = Utils.findRequiredViewAsType(source, R.id.rv_accessaries, "field 'rvaccessaries'", RecyclerView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvAuxiliary = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary, "field 'tvAuxiliary'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvleibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvleibie'", TextView.class);
    target.tvallprice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvallprice'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountView.class);
    target.swipe_view = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipe_view'", SwipeMenuLayout.class);
    target.tvfeilv = Utils.findRequiredViewAsType(source, R.id.tv_feilv, "field 'tvfeilv'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.layall = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layall'", AutoLinearLayout.class);
    // topLine is declared as a plain View, so it is looked up without a cast.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShoppingCartAdapter.ShoppingCartViewHolder target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated unbind fails at
    // once instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMainType = null;
    target.tvMainType = null;
    target.ivlogo = null;
    target.rlMainType = null;
    target.cbProductCheck = null;
    target.productIcon = null;
    target.tvSalePrice = null;
    target.productType = null;
    target.rvaccessaries = null;
    target.tvQuality = null;
    target.tvBrand = null;
    target.tvAuxiliary = null;
    target.tvSpecifications = null;
    target.tvCount = null;
    target.tvleibie = null;
    target.tvallprice = null;
    target.amount = null;
    target.swipe_view = null;
    target.tvfeilv = null;
    target.btnDelete = null;
    target.layall = null;
    target.topLine = null;
  }
}

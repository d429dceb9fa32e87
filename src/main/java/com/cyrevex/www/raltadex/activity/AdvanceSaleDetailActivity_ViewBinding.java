/*
 * Fills 33 AdvanceSaleDetailActivity view fields from views found by id under a root view. Four of
 * those views, the back image, llChat, llPay and tvCopy, also get listeners that all call
 * target.onViewClicked(View). The constructor binds in one pass; a missing id or a wrong view type
 * stops it with an exception naming the field. unbind() is the single inverse step: it clears all
 * 33 fields, then removes the four listeners through the views kept in the private fields.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.CountdownView;

/**
 * Binds the view fields and click handlers of AdvanceSaleDetailActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class AdvanceSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind(). A null value here is what marks
   * the binding as already released.
   */
  private AdvanceSaleDetailActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewLlChat;

  private View viewLlPay;

  private View viewTvCopy;

  @UiThread
  public AdvanceSaleDetailActivity_ViewBinding(AdvanceSaleDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so the constructor can bind against the decor view
   * or any other inflated tree. The final target lets the listeners capture the activity directly.
   */
  @UiThread
  public AdvanceSaleDetailActivity_ViewBinding(final AdvanceSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so if img_back is absent the exception
    // says which of them needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so onViewClicked sees imgBack, llChat, llPay or tvCopy
        // and must branch on it.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws not only when the id is missing but also when the found view
    // is not the requested class. For example, a layout where img_information were a TextView
    // fails here, naming field 'imgInformation'.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // No class is requested, so viewLine stays a plain View and any widget type with this id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The field name and the id differ. The description uses the field name, so an error here
    // points at 'bar' rather than at the id.
    target.bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'bar'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The cast only succeeds if the layout declares this id as a CountdownView or a subclass of
    // it.
    target.cvCdtime = Utils.findRequiredViewAsType(source, R.id.cv_cdtime, "field 'cvCdtime'", CountdownView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvSaleDesc = Utils.findRequiredViewAsType(source, R.id.tv_sale_desc, "field 'tvSaleDesc'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.tvEarnestMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money, "field 'tvEarnestMoney'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.ivSmartIcon = Utils.findRequiredViewAsType(source, R.id.iv_smart_icon, "field 'ivSmartIcon'", ImageView.class);
    // Requires the layout to use the support-library RecyclerView class imported here. A view of
    // any other class with this id fails the cast.
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imSaleType = Utils.findRequiredViewAsType(source, R.id.im_sale_type, "field 'imSaleType'", ImageView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // A LinearLayout can be clicked like any view. Listening on the whole row means taps on it
    // reach onViewClicked with llChat as p0.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    viewLlChat = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable it posts after the previous click. A fast double tap on llPay therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTaxDesc = Utils.findRequiredViewAsType(source, R.id.tv_tax_desc, "field 'tvTaxDesc'", TextView.class);
    // tvCopy is bound both as a TextView field and as a click source, so the same object is kept
    // in viewTvCopy for unbind().
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceSaleDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of returning quietly, so a double release
    // shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor has one clearing line here. A field added to the
    // constructor needs a matching line here, or the activity keeps that view after unbind().
    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.bar = null;
    target.linearLayout = null;
    target.cvCdtime = null;
    target.tvTax = null;
    target.tvSaleDesc = null;
    target.tvSaleCount = null;
    target.tvGoodCount = null;
    target.tvOrderType = null;
    target.tvButton = null;
    target.tvEarnestMoney = null;
    target.tvAddress = null;
    target.tvOrderNum = null;
    target.tvAllPrice = null;
    target.tvCreateTime = null;
    target.tvSaleType = null;
    target.ivSmartIcon = null;
    target.rvSale = null;
    target.tvProgress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.imSaleType = null;
    target.llAddress = null;
    target.llChat = null;
    target.llPay = null;
    target.llBottom = null;
    target.tvTaxDesc = null;
    target.tvCopy = null;

    // The four views are exactly those given listeners in the constructor. Clearing the listener
    // first and then the reference leaves nothing in the binder pointing into the view tree.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlChat.setOnClickListener(null);
    viewLlChat = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}

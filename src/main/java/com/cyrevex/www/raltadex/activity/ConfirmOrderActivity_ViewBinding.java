/*
 * Looks up the views of ConfirmOrderActivity by id and assigns each to the activity field of the
 * same name. These include address fields, two RecyclerViews, price, tax, invoice and insurance
 * text views, three CheckBoxes, several LinearLayout sections and plain separator Views. Eleven of
 * them get a click listener that calls the activity's one onViewClicked(View), among them the back
 * image, the address rows, the ivBaoe, ivNotax and ivYestax images and the sale and negotiate
 * controls; that method has to tell them apart by the view it receives. The lookups run in order
 * and stop at the first missing or mistyped view, so a layout change can leave later fields
 * unassigned. unbind() reverses both steps.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of ConfirmOrderActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind(); the null check on it is what makes a repeated unbind() throw
   * instead of clearing twice.
   */
  private ConfirmOrderActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewLayAddress;

  private View viewLayAdd;

  private View viewIvBaoe;

  private View viewIvNotax;

  private View viewIvYestax;

  private View viewIvXiala;

  private View viewLaySaleBtn;

  private View viewTvSalePrice;

  /**
   * Held as a plain View; the typed reference lives in target.btnBaoe, which unbind() nulls before
   * it reaches this field.
   */
  private View viewBtnBaoe;

  private View viewBtnNegotiate;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    // Assigned before any lookup; if a lookup throws, the constructor fails and no binding object
    // is returned, though the fields already set on the activity stay set.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description, when img_back is not
    // under source; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable it
    // posts to the main thread has run. Two quick taps therefore reach onViewClicked once, even on
    // different controls such as btnBaoe and btnNegotiate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; every listener in this constructor calls this
        // same method.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // The two RecyclerViews are only looked up here; adapters and layout managers are not touched
    // by this binding.
    target.ordrRv = Utils.findRequiredViewAsType(source, R.id.ordr_rv, "field 'ordrRv'", RecyclerView.class);
    target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
    // The whole address row is clickable, not just its text views, because the listener goes on
    // the LinearLayout.
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    viewLayAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_add is a separate clickable row from lay_address, and both report to the same handler.
    view = Utils.findRequiredView(source, R.id.lay_add, "field 'layAdd' and method 'onViewClicked'");
    target.layAdd = Utils.castView(view, R.id.lay_add, "field 'layAdd'", LinearLayout.class);
    viewLayAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xinxiAll = Utils.findRequiredViewAsType(source, R.id.xinxi_all, "field 'xinxiAll'", TextView.class);
    // ivBaoe, ivNotax and ivYestax each get their own listener, but all three call the same
    // method, so the activity must branch on the view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_baoe, "field 'ivBaoe' and method 'onViewClicked'");
    target.ivBaoe = Utils.castView(view, R.id.iv_baoe, "field 'ivBaoe'", ImageView.class);
    viewIvBaoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaoer = Utils.findRequiredViewAsType(source, R.id.tv_baoer, "field 'tvBaoer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notax, "field 'ivNotax' and method 'onViewClicked'");
    target.ivNotax = Utils.castView(view, R.id.iv_notax, "field 'ivNotax'", ImageView.class);
    viewIvNotax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yestax, "field 'ivYestax' and method 'onViewClicked'");
    target.ivYestax = Utils.castView(view, R.id.iv_yestax, "field 'ivYestax'", ImageView.class);
    viewIvYestax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceTax = Utils.findRequiredViewAsType(source, R.id.tv_price_tax, "field 'tvPriceTax'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // cbBaoxian is bound without a listener here, so its checked-state changes are not delivered
    // through this binding.
    target.cbBaoxian = Utils.findRequiredViewAsType(source, R.id.cb_baoxian, "field 'cbBaoxian'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivGouwuche is bound only as a field in this class, with no click listener, unlike the
    // iv_gouwuche binding for ClassificationListActivity.
    target.ivGouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    target.layEnter = Utils.findRequiredViewAsType(source, R.id.lay_enter, "field 'layEnter'", LinearLayout.class);
    target.goodAllNumber = Utils.findRequiredViewAsType(source, R.id.good_all_number, "field 'goodAllNumber'", TextView.class);
    target.layTax = Utils.findRequiredViewAsType(source, R.id.lay_tax, "field 'layTax'", LinearLayout.class);
    // The field named checkbox is a second CheckBox alongside cbBaoxian and cbInvoice; none of the
    // three has a listener in this binding.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.layOrderBtn = Utils.findRequiredViewAsType(source, R.id.lay_order_btn, "field 'layOrderBtn'", LinearLayout.class);
    // Both the sale row and tvSalePrice get listeners, so onViewClicked may receive either view
    // and must handle both ids.
    view = Utils.findRequiredView(source, R.id.lay_sale_btn, "field 'laySaleBtn' and method 'onViewClicked'");
    target.laySaleBtn = Utils.castView(view, R.id.lay_sale_btn, "field 'laySaleBtn'", LinearLayout.class);
    viewLaySaleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice' and method 'onViewClicked'");
    target.tvSalePrice = Utils.castView(view, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    viewTvSalePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine, vLine, vTax, vCb and vLineMessage use the untyped findRequiredView, so any view
    // type with those ids is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layInvoiceCb = Utils.findRequiredViewAsType(source, R.id.lay_invoice_cb, "field 'layInvoiceCb'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.cbInvoice = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_baoe, "field 'btnBaoe' and method 'onViewClicked'");
    // Cast to TextView, not Button, so the activity's btnBaoe field must be declared as TextView
    // or a supertype of it.
    target.btnBaoe = Utils.castView(view, R.id.btn_baoe, "field 'btnBaoe'", TextView.class);
    viewBtnBaoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layBaoe = Utils.findRequiredViewAsType(source, R.id.lay_baoe, "field 'layBaoe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_negotiate, "field 'btnNegotiate' and method 'onViewClicked'");
    // btnNegotiate is the only view here cast to Button.
    target.btnNegotiate = Utils.castView(view, R.id.btn_negotiate, "field 'btnNegotiate'", Button.class);
    viewBtnNegotiate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTax = Utils.findRequiredView(source, R.id.v_tax, "field 'vTax'");
    // tvToubaoe, tvBaoer and tvBaoe are three distinct text views with similar names; each id maps
    // to its own field.
    target.tvToubaoe = Utils.findRequiredViewAsType(source, R.id.tv_toubaoe, "field 'tvToubaoe'", TextView.class);
    target.vCb = Utils.findRequiredView(source, R.id.v_cb, "field 'vCb'");
    target.tvSuilv = Utils.findRequiredViewAsType(source, R.id.tv_suilv, "field 'tvSuilv'", TextView.class);
    target.tvInvoiceMessage = Utils.findRequiredViewAsType(source, R.id.tv_invoice_message, "field 'tvInvoiceMessage'", TextView.class);
    target.layInvoiceOrderMessage = Utils.findRequiredViewAsType(source, R.id.lay_invoice_order_message, "field 'layInvoiceOrderMessage'", LinearLayout.class);
    target.vLineMessage = Utils.findRequiredView(source, R.id.v_line_message, "field 'vLineMessage'");
    target.tvPriceInvoice = Utils.findRequiredViewAsType(source, R.id.tv_price_invoice, "field 'tvPriceInvoice'", TextView.class);
    target.tvTitleTeam = Utils.findRequiredViewAsType(source, R.id.tv_title_team, "field 'tvTitleTeam'", TextView.class);
    target.tvBaoe = Utils.findRequiredViewAsType(source, R.id.tv_baoe, "field 'tvBaoe'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // tvTitle is looked up near the end, so a missing or mistyped view anywhere above leaves it
    // unassigned when the constructor throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layCb = Utils.findRequiredViewAsType(source, R.id.lay_cb, "field 'layCb'", LinearLayout.class);
    target.tvTaxText = Utils.findRequiredViewAsType(source, R.id.tv_tax_text, "field 'tvTaxText'", TextView.class);
    target.layHeji = Utils.findRequiredViewAsType(source, R.id.lay_heji, "field 'layHeji'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call hits
    // the null check and throws.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; the activity itself must
    // not use them after unbind().
    target.imgBack = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvAllPrice = null;
    target.ordrRv = null;
    target.teamRv = null;
    target.layAddress = null;
    target.layAdd = null;
    target.xinxiAll = null;
    target.ivBaoe = null;
    target.tvBaoer = null;
    target.ivNotax = null;
    target.ivYestax = null;
    target.tvPriceTax = null;
    target.tvTotalPrice = null;
    target.cbBaoxian = null;
    target.ivXiala = null;
    target.ivGouwuche = null;
    target.layAll = null;
    target.layEnter = null;
    target.goodAllNumber = null;
    target.layTax = null;
    target.checkbox = null;
    target.layOrderBtn = null;
    target.laySaleBtn = null;
    target.tvSalePrice = null;
    target.viewLine = null;
    target.layInvoiceCb = null;
    target.vLine = null;
    target.cbInvoice = null;
    target.btnBaoe = null;
    target.layBaoe = null;
    target.btnNegotiate = null;
    target.vTax = null;
    target.tvToubaoe = null;
    target.vCb = null;
    target.tvSuilv = null;
    target.tvInvoiceMessage = null;
    target.layInvoiceOrderMessage = null;
    target.vLineMessage = null;
    target.tvPriceInvoice = null;
    target.tvTitleTeam = null;
    target.tvBaoe = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.layCb = null;
    target.tvTaxText = null;
    target.layHeji = null;

    // Detaches all eleven listeners through the kept views, since the activity's fields were
    // already nulled above and each listener still references the activity through the captured
    // target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLayAddress.setOnClickListener(null);
    viewLayAddress = null;
    viewLayAdd.setOnClickListener(null);
    viewLayAdd = null;
    viewIvBaoe.setOnClickListener(null);
    viewIvBaoe = null;
    viewIvNotax.setOnClickListener(null);
    viewIvNotax = null;
    viewIvYestax.setOnClickListener(null);
    viewIvYestax = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewLaySaleBtn.setOnClickListener(null);
    viewLaySaleBtn = null;
    viewTvSalePrice.setOnClickListener(null);
    viewTvSalePrice = null;
    viewBtnBaoe.setOnClickListener(null);
    viewBtnBaoe = null;
    viewBtnNegotiate.setOnClickListener(null);
    viewBtnNegotiate = null;
  }
}

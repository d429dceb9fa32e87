/*
 * Binds views of the AddInvoiceActivity layout into the activity's fields and routes clicks on six
 * of them to its onViewClicked method, then undoes both in unbind. The constructor looks up each
 * id under a root view, casts it to the field's widget type, and keeps a private reference to
 * every clickable view so unbind can later detach its listener. unbind may run only once: it
 * clears the target reference first, nulls every field it filled, and then removes the six click
 * listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is what marks the bindings as
   * already released.
   */
  private AddInvoiceActivity target;

  /**
   * Each of these six holds a view that received a click listener, kept only so unbind can remove
   * that listener and drop the reference.
   */
  private View imgBackView;
  private View ivXialaView;
  private View layInvoiceView;
  private View layStreetView;
  private View layProvinceView;
  private View btnEnterView;

  @UiThread
  public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present somewhere
    // in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceActivity_ViewBinding(final AddInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any bound id stops construction rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then forwards the view to the
    // activity's shared handler, which tells the controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call; it is used for views that need a
    // field but no click listener.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // viewLine and vLine are bound as plain View, so no cast happens and a widget of any type with
    // that id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_invoice, "field 'layInvoice' and method 'onViewClicked'");
    target.layInvoice = Utils.castView(view, R.id.lay_invoice, "field 'layInvoice'", LinearLayout.class);
    layInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", EditText.class);
    target.etInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", EditText.class);
    target.etInvoiceCard = Utils.findRequiredViewAsType(source, R.id.et_invoice_card, "field 'etInvoiceCard'", EditText.class);
    target.etInvoiceBankName = Utils.findRequiredViewAsType(source, R.id.et_invoice_bank_name, "field 'etInvoiceBankName'", EditText.class);
    target.etInvoiceBankCard = Utils.findRequiredViewAsType(source, R.id.et_invoice_bank_card, "field 'etInvoiceBankCard'", EditText.class);
    target.etInvoiceCall = Utils.findRequiredViewAsType(source, R.id.et_invoice_call, "field 'etInvoiceCall'", EditText.class);
    target.etInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.et_invoice_address, "field 'etInvoiceAddress'", EditText.class);
    target.etReceiptName = Utils.findRequiredViewAsType(source, R.id.et_receipt_name, "field 'etReceiptName'", EditText.class);
    target.etReceiptCall = Utils.findRequiredViewAsType(source, R.id.et_receipt_call, "field 'etReceiptCall'", EditText.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_street, "field 'layStreet' and method 'onViewClicked'");
    target.layStreet = Utils.castView(view, R.id.lay_street, "field 'layStreet'", LinearLayout.class);
    layStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_province, "field 'layProvince' and method 'onViewClicked'");
    target.layProvince = Utils.castView(view, R.id.lay_province, "field 'layProvince'", LinearLayout.class);
    layProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceiptAddress = Utils.findRequiredViewAsType(source, R.id.et_receipt_address, "field 'etReceiptAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.layInvoicePrice = Utils.findRequiredViewAsType(source, R.id.lay_invoice_price, "field 'layInvoicePrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the null assignments below still
    // reach the activity while a second call finds null and throws.
    AddInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the activity keeps no view references after
    // unbinding.
    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.tvInvoice = null;
    target.layInvoice = null;
    target.etInvoiceHead = null;
    target.etInvoicePrice = null;
    target.etInvoiceCard = null;
    target.etInvoiceBankName = null;
    target.etInvoiceBankCard = null;
    target.etInvoiceCall = null;
    target.etInvoiceAddress = null;
    target.etReceiptName = null;
    target.etReceiptCall = null;
    target.tvStreet = null;
    target.layStreet = null;
    target.tvProvince = null;
    target.layProvince = null;
    target.etReceiptAddress = null;
    target.btnEnter = null;
    target.vLine = null;
    target.layInvoicePrice = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the saved
    // view is then released as well.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
    layInvoiceView.setOnClickListener(null);
    layInvoiceView = null;
    layStreetView.setOnClickListener(null);
    layStreetView = null;
    layProvinceView.setOnClickListener(null);
    layProvinceView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}

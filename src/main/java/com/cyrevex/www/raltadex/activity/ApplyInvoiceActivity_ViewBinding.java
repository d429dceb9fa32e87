/*
 * Binds eight ApplyInvoiceActivity view fields to views found by id under a root view, and routes
 * clicks on the back image and the confirm button to target.onViewClicked(View). The constructor
 * does all the work. unbind() must be called at most once, and it clears the eight fields and both
 * listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Binds the view fields and click handlers of ApplyInvoiceActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(). The guard there depends on this field alone.
   */
  private ApplyInvoiceActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewBtnConfirm;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target parameter is captured by both listeners below.
   */
  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Taken as a plain View, so the layout may use any widget class for view_line.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    // Throws if invoice_rv is missing or is not a RecyclerView.
    target.invoiceRv = Utils.findRequiredViewAsType(source, R.id.invoice_rv, "field 'invoiceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views reach the same handler. onViewClicked tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    // The cast requires activity_apply_invoice to be a LinearLayout. Any other layout class with
    // that id fails here, naming 'activityApplyInvoice'.
    target.activityApplyInvoice = Utils.findRequiredViewAsType(source, R.id.activity_apply_invoice, "field 'activityApplyInvoice'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    // A second unbind() throws IllegalStateException because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.imgInformation = null;
    target.invoiceRv = null;
    target.btnConfirm = null;
    target.activityApplyInvoice = null;
    target.etAddressDetail = null;

    // Only the two views given listeners are tracked, so exactly two listeners are removed.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

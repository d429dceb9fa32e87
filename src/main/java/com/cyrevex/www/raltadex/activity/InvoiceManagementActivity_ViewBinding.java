/*
 * Finds thirteen views by id under the source, casts each to its field's type and assigns it to
 * the activity; four of them, imgBack, btnAddInvoice, tvEnterNull and tvGengai, also forward
 * clicks to the activity's onViewClicked(View). The two-argument constructor must run after the
 * layout is inflated, because each lookup is required and throws on a missing id or a wrong type.
 * unbind() reverses both kinds of wiring in the same order they were made.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of InvoiceManagementActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class InvoiceManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by the first unbind(); that null is what the check in
   * unbind() relies on.
   */
  private InvoiceManagementActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewBtnAddInvoice;

  private View viewTvEnterNull;

  private View viewTvGengai;

  @UiThread
  public InvoiceManagementActivity_ViewBinding(InvoiceManagementActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceManagementActivity_ViewBinding(final InvoiceManagementActivity target, View source) {
    this.target = target;

    View view;
    // If img_back is missing, findRequiredView throws with the quoted description in its message,
    // and castView does the same when the found view is not an ImageView; either way the
    // constructor stops before any later field is set.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // All four listeners call the same onViewClicked(View) with the clicked view, so the activity
    // can tell them apart by its id; the debouncing base class drops a click that arrives too soon
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivXiala is bound as a plain field with no click listener, so it has no stored view for
    // unbind() to clear.
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_invoice, "field 'btnAddInvoice' and method 'onViewClicked'");
    target.btnAddInvoice = Utils.castView(view, R.id.btn_add_invoice, "field 'btnAddInvoice'", Button.class);
    viewBtnAddInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvInvoiceManagement = Utils.findRequiredViewAsType(source, R.id.rv_invoice_management, "field 'rvInvoiceManagement'", RecyclerView.class);
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    viewTvEnterNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    target.layInvoice = Utils.findRequiredViewAsType(source, R.id.lay_invoice, "field 'layInvoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gengai, "field 'tvGengai' and method 'onViewClicked'");
    target.tvGengai = Utils.castView(view, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    viewTvGengai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is kept as a plain View, so no cast is done and any view class under that id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceManagementActivity target = this.target;
    // target is nulled before the fields, so a second call stops at this check rather than running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.ivXiala = null;
    target.tvTitle = null;
    target.imgInformation = null;
    target.btnAddInvoice = null;
    target.rvInvoiceManagement = null;
    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.layNullNetwork = null;
    target.layInvoice = null;
    target.tvGengai = null;
    target.viewLine = null;

    // Listeners are removed through the views stored in this binding, since the matching activity
    // fields were set to null just above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnAddInvoice.setOnClickListener(null);
    viewBtnAddInvoice = null;
    viewTvEnterNull.setOnClickListener(null);
    viewTvEnterNull = null;
    viewTvGengai.setOnClickListener(null);
    viewTvGengai = null;
  }
}

/*
 * Resolves thirteen views by id under the source, casting each to its field's type, including the
 * library types SmartRefreshLayout and CircleImageView, and stores them on the activity; clicks on
 * imgBack and ivXiala go to the activity's onViewClicked(View). Any absent id or mismatched type
 * ends the constructor with an exception, so the layout must hold all of them before binding.
 * unbind() clears the fields first and the two listeners last.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the view fields and click handlers of InvoiceRecordActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class InvoiceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by the first unbind(); a null here marks the binding as
   * already cleared.
   */
  private InvoiceRecordActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  @UiThread
  public InvoiceRecordActivity_ViewBinding(InvoiceRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRecordActivity_ViewBinding(final InvoiceRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when img_back is missing or not an
    // ImageView, naming both the field and the click method bound to it.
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
    // ivGouwuche, like every view bound after ivXiala, gets no listener, so taps on it reach
    // nothing through this binding.
    target.ivGouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    // tvEnterNull is only a field here; no click handler is attached to it.
    target.tvEnterNull = Utils.findRequiredViewAsType(source, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    target.recordRv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'recordRv'", RecyclerView.class);
    // Fails at bind time if invoice_srl is a different view class, since the cast target is
    // SmartRefreshLayout.
    target.invoiceSrl = Utils.findRequiredViewAsType(source, R.id.invoice_srl, "field 'invoiceSrl'", SmartRefreshLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordActivity target = this.target;
    // Throws IllegalStateException on the second call; target is cleared on the next line so that
    // this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivGouwuche = null;
    target.ivXiala = null;
    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.layNullNetwork = null;
    target.recordRv = null;
    target.invoiceSrl = null;
    target.viewLine = null;
    target.tvUserName = null;
    target.userIcon = null;

    // The stored views, not the now-null activity fields, are used to drop the two listeners.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
  }
}

/*
 * Connects DeliveryAddressActivity to its layout. The constructor looks up fourteen views by id
 * under a root view and stores each one in a field of the activity. Four of them, img_back,
 * btn_add_delivery_address, iv_xiala and tv_enter_null, get debounced listeners that pass the
 * clicked view to the activity's single onViewClicked(View). The binding holds the activity and
 * those four views until unbind(). That method nulls all fourteen fields, then removes the four
 * listeners, and throws if it is run twice.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of DeliveryAddressActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(). unbind() checks it to reject a second
   * call.
   */
  private DeliveryAddressActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewBtnAddDeliveryAddress;

  private View viewIvXiala;

  private View viewTvEnterNull;

  @UiThread
  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
    this.target = target;

    View view;
    // The list view is bound first. Each required lookup throws if its id is missing under source
    // or its view is of another type, and the error names the field from the quoted text.
    target.deliveryAddressLv = Utils.findRequiredViewAsType(source, R.id.delivery_address_lv, "field 'deliveryAddressLv'", ListView.class);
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
    // viewLine is found without a type argument, so it stays a plain View and no cast check is
    // made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The add button is fetched untyped and cast to Button for the field, and the same reference
    // is saved for unbind().
    view = Utils.findRequiredView(source, R.id.btn_add_delivery_address, "field 'btnAddDeliveryAddress' and method 'onViewClicked'");
    target.btnAddDeliveryAddress = Utils.castView(view, R.id.btn_add_delivery_address, "field 'btnAddDeliveryAddress'", Button.class);
    viewBtnAddDeliveryAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the layouts and text views are plain fields, apart from iv_xiala and
    // tv_enter_null, which also get listeners.
    target.activityDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.activity_delivery_address, "field 'activityDeliveryAddress'", LinearLayout.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are bound as fields only; this class never changes their visibility or
    // content.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.layAddress = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    // tv_enter_null is a TextView, and setting a listener also makes it clickable. Its clicks
    // reach the same onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    viewTvEnterNull = view;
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
    DeliveryAddressActivity target = this.target;
    // A second unbind() fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so a view added to the constructor
    // needs a matching line here.
    target.deliveryAddressLv = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.btnAddDeliveryAddress = null;
    target.activityDeliveryAddress = null;
    target.tvGengai = null;
    target.ivXiala = null;
    target.imgInformation = null;
    target.ivLogoNull = null;
    target.layAddress = null;
    target.layNullNetwork = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;

    // Setting each listener to null drops the anonymous listener, and with it the activity
    // reference the view was holding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnAddDeliveryAddress.setOnClickListener(null);
    viewBtnAddDeliveryAddress = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvEnterNull.setOnClickListener(null);
    viewTvEnterNull = null;
  }
}

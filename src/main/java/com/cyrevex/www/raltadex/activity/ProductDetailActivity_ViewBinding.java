/*
 * Looks up each view the product detail layout needs under a root view, stores it in a field of
 * ProductDetailActivity, and wires five of them to the activity's onViewClicked(View) through
 * debouncing click listeners. Lookups run in the order written, and each one throws if its id is
 * missing or the view has another type. The instance holds the activity until unbind() runs; after
 * that, neither the fields nor the listeners remain.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.MyListView;

/**
 * Binds the view fields and click handlers of ProductDetailActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its already-cleared marker.
   */
  private ProductDetailActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewImageShoppingCart;

  private View viewCbFollow;

  private View viewBtnAddShoppingCart;

  private View viewBtnService;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are fetched untyped, cast separately and
    // then kept for unbind(). The quoted description only feeds the exception text.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view, so one onViewClicked method tells the five
        // sources apart by id. The debouncing base class drops further clicks that arrive before
        // the main thread has processed the first one.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_shopping_cart, "field 'imageShoppingCart' and method 'onViewClicked'");
    target.imageShoppingCart = Utils.castView(view, R.id.image_shopping_cart, "field 'imageShoppingCart'", ImageView.class);
    viewImageShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productIamgeBanner = Utils.findRequiredViewAsType(source, R.id.product_iamge_banner, "field 'productIamgeBanner'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    // cbFollow is a CheckBox, so the framework toggles its checked state before this listener
    // runs, and onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_follow, "field 'cbFollow' and method 'onViewClicked'");
    target.cbFollow = Utils.castView(view, R.id.cb_follow, "field 'cbFollow'", CheckBox.class);
    viewCbFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shopping_cart, "field 'btnAddShoppingCart' and method 'onViewClicked'");
    target.btnAddShoppingCart = Utils.castView(view, R.id.btn_add_shopping_cart, "field 'btnAddShoppingCart'", Button.class);
    viewBtnAddShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onViewClicked'");
    target.btnService = Utils.castView(view, R.id.btn_service, "field 'btnService'", Button.class);
    viewBtnService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.specificationLv = Utils.findRequiredViewAsType(source, R.id.specification_lv, "field 'specificationLv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind() lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared here; the views keep their listeners until the
    // removal steps below.
    target.imgBack = null;
    target.tvTitle = null;
    target.imageShoppingCart = null;
    target.productIamgeBanner = null;
    target.tvProductName = null;
    target.tvFinalPrice = null;
    target.cbFollow = null;
    target.btnAddShoppingCart = null;
    target.tvRemark = null;
    target.btnService = null;
    target.specificationLv = null;

    // The kept references are needed because the target fields are already null. Removing each
    // listener also drops the anonymous class that still holds the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImageShoppingCart.setOnClickListener(null);
    viewImageShoppingCart = null;
    viewCbFollow.setOnClickListener(null);
    viewCbFollow = null;
    viewBtnAddShoppingCart.setOnClickListener(null);
    viewBtnAddShoppingCart = null;
    viewBtnService.setOnClickListener(null);
    viewBtnService = null;
  }
}

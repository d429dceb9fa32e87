/*
 * Looks up eight views of CityManagerActivity by id and assigns them to its fields. The back
 * image, the two text links tvCheckMount and tvGuize, and the enter button also get a click
 * listener that calls the activity's onViewClicked(View), which picks the action by the clicked
 * view's id. The four clicked views are kept here as well, so unbind() can detach their listeners
 * after nulling the activity's fields.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of CityManagerActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class CityManagerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind(); a second call finds null and throws.
   */
  private CityManagerActivity target;

  private View viewImgBack;
  private View viewTvCheckMount;
  private View viewTvGuize;
  private View viewBtnEnter;

  @UiThread
  public CityManagerActivity_ViewBinding(CityManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityManagerActivity_ViewBinding(final CityManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if img_back is absent, and
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable has run on the main thread, so a double tap on the enter button opens WebActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which looks up and casts in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvPinglei = Utils.findRequiredViewAsType(source, R.id.tv_pinglei, "field 'tvPinglei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_mount, "field 'tvCheckMount' and method 'onViewClicked'");
    target.tvCheckMount = Utils.castView(view, R.id.tv_check_mount, "field 'tvCheckMount'", TextView.class);
    viewTvCheckMount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tvGuize' and method 'onViewClicked'");
    target.tvGuize = Utils.castView(view, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    viewTvGuize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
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
    CityManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvCouponCode = null;
    target.tvCouponPrice = null;
    target.tvPinglei = null;
    target.tvCheckMount = null;
    target.tvGuize = null;
    target.btnEnter = null;

    // Removing the listeners stops clicks on these views from reaching the activity through the
    // captured target after unbind().
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvCheckMount.setOnClickListener(null);
    viewTvCheckMount = null;
    viewTvGuize.setOnClickListener(null);
    viewTvGuize = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}

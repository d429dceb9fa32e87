/*
 * Binds MembersDetailActivity's views from a source view into its fields and routes clicks on five
 * of them to target.onViewClicked through debouncing listeners. Each lookup is required: a missing
 * id or a view of the wrong type throws during construction. The clickable views are kept in
 * fields of this class so unbind can detach their listeners after it nulls the target's fields.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Implements Unbinder, the handle the owner calls to release every binding made by the
 * constructor.
 */
public class MembersDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is null, further unbind calls fail.
   */
  private MembersDetailActivity target;

  /**
   * Holds the five clickable views so their listeners can be removed even after the target's
   * fields are nulled.
   */
  private View viewImgBack;
  private View viewIvXiala;
  private View viewTvMembers;
  private View viewBtnMianfei;
  private View viewBtnEnter;

  @UiThread
  public MembersDetailActivity_ViewBinding(MembersDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found. The content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersDetailActivity_ViewBinding(final MembersDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description passed here is used in the exception thrown when no view has this id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Clicks are debounced: a second tap delivered before the first is handled is ignored, so
    // onViewClicked does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so no reference to it is kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_members, "field 'tvMembers' and method 'onViewClicked'");
    target.tvMembers = Utils.castView(view, R.id.tv_members, "field 'tvMembers'", TextView.class);
    viewTvMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast happen together. A view whose class does not match the requested type throws
    // instead of being assigned.
    target.rvHuiyuan = Utils.findRequiredViewAsType(source, R.id.rv_huiyuan, "field 'rvHuiyuan'", RecyclerView.class);
    target.layNoHuiyuan = Utils.findRequiredViewAsType(source, R.id.lay_no_huiyuan, "field 'layNoHuiyuan'", LinearLayout.class);
    target.rvVipOpen = Utils.findRequiredViewAsType(source, R.id.rv_vip_open, "field 'rvVipOpen'", RecyclerView.class);
    target.wxCheck = Utils.findRequiredViewAsType(source, R.id.wx_check, "field 'wxCheck'", CheckBox.class);
    target.layWxPay = Utils.findRequiredViewAsType(source, R.id.lay_wx_pay, "field 'layWxPay'", LinearLayout.class);
    target.zfbCheck = Utils.findRequiredViewAsType(source, R.id.zfb_check, "field 'zfbCheck'", CheckBox.class);
    target.zfbPay = Utils.findRequiredViewAsType(source, R.id.zfb_pay, "field 'zfbPay'", LinearLayout.class);
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_couponCode, "field 'etCouponCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_mianfei, "field 'btnMianfei' and method 'onViewClicked'");
    target.btnMianfei = Utils.castView(view, R.id.btn_mianfei, "field 'btnMianfei'", Button.class);
    viewBtnMianfei = view;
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
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvQitaZk = Utils.findRequiredViewAsType(source, R.id.tv_qita_zk, "field 'tvQitaZk'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // Uses findRequiredView without a cast, since only a plain View is needed for this field.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layYouhui = Utils.findRequiredViewAsType(source, R.id.lay_youhui, "field 'layYouhui'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersDetailActivity target = this.target;
    // Guards against a second unbind. The check relies on target being set to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the four bound last, so the activity holds
    // no views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvMembers = null;
    target.rvHuiyuan = null;
    target.layNoHuiyuan = null;
    target.rvVipOpen = null;
    target.wxCheck = null;
    target.layWxPay = null;
    target.zfbCheck = null;
    target.zfbPay = null;
    target.etCouponCode = null;
    target.btnMianfei = null;
    target.btnEnter = null;
    target.layAll = null;
    target.tvYouhui = null;
    target.tvQitaZk = null;
    target.imgInformation = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.layYouhui = null;

    // Each listener captures target, so it is detached before the stored view is dropped.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvMembers.setOnClickListener(null);
    viewTvMembers = null;
    viewBtnMianfei.setOnClickListener(null);
    viewBtnMianfei = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}

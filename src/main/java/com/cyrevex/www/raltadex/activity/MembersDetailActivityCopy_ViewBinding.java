/*
 * Fills MembersDetailActivityCopy's view fields from a source view and routes clicks on five of
 * those views to target.onViewClicked. The constructor looks up each id, casts the view to its
 * field's type and stores it in the target. The five clickable views are also kept here, so unbind
 * can null the target's fields and detach those listeners. unbind works once per instance; a
 * second call throws.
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
 * Implements Unbinder so the owner can release every bound view through a single unbind call.
 */
public class MembersDetailActivityCopy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect that the bindings
   * were already cleared.
   */
  private MembersDetailActivityCopy target;

  /**
   * Each clickable view is kept in its own field because unbind nulls the target's fields before
   * it detaches the listeners.
   */
  private View viewImgBack;
  private View viewIvXiala;
  private View viewTvMembers;
  private View viewBtnMianfei;
  private View viewBtnEnter;

  @UiThread
  public MembersDetailActivityCopy_ViewBinding(MembersDetailActivityCopy target) {
    // Searches the whole window by using the decor view as the root. The layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersDetailActivityCopy_ViewBinding(final MembersDetailActivityCopy target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle is only bound; it gets no listener, so it is not kept for unbind.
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
    // findRequiredViewAsType finds and casts in one step. A view of the wrong type throws instead
    // of being stored.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersDetailActivityCopy target = this.target;
    // Clearing target first means any later call sees null and throws, rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they no longer point into the released
    // layout.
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

    // Removes each listener, since each one captures target and would otherwise keep it reachable
    // through the view.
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

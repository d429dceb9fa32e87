/*
 * Binds the views of a WXPayEntryActivity layout to the activity's fields and wires click
 * handling, then undoes both on unbind. The constructor looks up each view by id under a root view
 * and casts it to the field's type. For four of them (imgBack, ivXiala, btnEnter, layEnter) it
 * installs a debouncing click listener that forwards to target.onViewClicked, so that one method
 * must tell the views apart by the clicked view. Those four views are also kept here so unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package com.cyrevex.www.raltadex.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private WXPayEntryActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View imgBackView;
  private View ivXialaView;
  private View btnEnterView;
  private View layEnterView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is absent,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDingjin = Utils.findRequiredViewAsType(source, R.id.tv_dingjin, "field 'tvDingjin'", TextView.class);
    target.wxCheck = Utils.findRequiredViewAsType(source, R.id.wx_check, "field 'wxCheck'", CheckBox.class);
    target.layWxPay = Utils.findRequiredViewAsType(source, R.id.lay_wx_pay, "field 'layWxPay'", LinearLayout.class);
    target.zfbCheck = Utils.findRequiredViewAsType(source, R.id.zfb_check, "field 'zfbCheck'", CheckBox.class);
    target.zfbPay = Utils.findRequiredViewAsType(source, R.id.zfb_pay, "field 'zfbPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_enter, "field 'layEnter' and method 'onViewClicked'");
    target.layEnter = Utils.castView(view, R.id.lay_enter, "field 'layEnter'", LinearLayout.class);
    layEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvDingjin = null;
    target.wxCheck = null;
    target.layWxPay = null;
    target.zfbCheck = null;
    target.zfbPay = null;
    target.btnEnter = null;
    target.layEnter = null;

    // Detaching the listeners drops the anonymous classes' reference to target, so these views no
    // longer hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    layEnterView.setOnClickListener(null);
    layEnterView = null;
  }
}

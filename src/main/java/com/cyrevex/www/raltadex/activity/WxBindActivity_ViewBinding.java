/*
 * Connects WxBindActivity to its layout with ButterKnife: the constructor looks up every annotated
 * view, assigns it to the activity's field, and routes clicks on the back arrow, the code button
 * and the next-step button to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the fields and the listeners, and must be called only once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class WxBindActivity_ViewBinding implements Unbinder {
  private WxBindActivity target;

  private View view2131296725;

  private View view2131297787;

  private View view2131296467;

  @UiThread
  public WxBindActivity_ViewBinding(WxBindActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindActivity_ViewBinding(final WxBindActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws if the id is absent from the layout, so a missing view
    // fails at bind time rather than at first use.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The clickable views are kept in these fields so that unbind can remove their listeners
    // later.
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.etRegister = Utils.findRequiredViewAsType(source, R.id.et_register, "field 'etRegister'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.validate_btn, "field 'validateBtn' and method 'onViewClicked'");
    target.validateBtn = Utils.castView(view, R.id.validate_btn, "field 'validateBtn'", Button.class);
    view2131297787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException. Because the activity's
   * fields become null, its countdown runnable checks validateBtn before touching it.
   */
  @Override
  @CallSuper
  public void unbind() {
    WxBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.etRegister = null;
    target.etValidate = null;
    target.validateBtn = null;
    target.btnNextStep = null;

    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131297787.setOnClickListener(null);
    view2131297787 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}

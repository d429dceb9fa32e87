/*
 * Connects the views of RegisterActivity's layout to fields of that activity and sends taps on
 * eleven views to its one onViewClicked(View) method. The constructor finds each view by id under
 * a source view and casts it to the field's type. For each clickable view it stores the view
 * privately and attaches a debouncing click listener. The tv_xieyiO, tv_xieyiT and tv_xieyiTh
 * views are wired for clicks only and get no activity field, so the activity sees them only as the
 * View passed to onViewClicked. unbind() undoes both steps once: it nulls the sixteen activity
 * fields and strips the eleven listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind() so that a repeated unbind() is rejected.
   */
  private RegisterActivity target;

  /**
   * Each view that got a listener, kept only so unbind() can call setOnClickListener(null) on it;
   * three of these have no matching activity field.
   */
  private View imgBackClickable;
  private View validateBtnClickable;
  private View cbIsshowPwdClickable;
  private View imagePwdDeleteClickable;
  private View imageDeleteClickable;
  private View btnNextStepClickable;
  private View layoutClickable;
  private View layPingleiClickable;
  private View xieyiOClickable;
  private View xieyiTClickable;
  private View xieyiThClickable;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so this form works only once the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // img_back must be a RelativeLayout in this layout; castView throws IllegalStateException at
    // bind time if the element type differs.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", RelativeLayout.class);
    imgBackClickable = view;
    // Every handler in this constructor calls the same onViewClicked, so that method must branch
    // on v's id; the debouncing listener ignores a repeat tap arriving before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegister = Utils.findRequiredViewAsType(source, R.id.et_register, "field 'etRegister'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.validate_btn, "field 'validateBtn' and method 'onViewClicked'");
    target.validateBtn = Utils.castView(view, R.id.validate_btn, "field 'validateBtn'", Button.class);
    validateBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The checkbox gets a click listener rather than a checked-change listener; CompoundButton
    // toggles itself before invoking the click listener, so onViewClicked sees the state after the
    // tap.
    view = Utils.findRequiredView(source, R.id.cb_isshow_pwd, "field 'cbIsshowPwd' and method 'onViewClicked'");
    target.cbIsshowPwd = Utils.castView(view, R.id.cb_isshow_pwd, "field 'cbIsshowPwd'", CheckBox.class);
    cbIsshowPwdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_pwd_delete, "field 'imagePwdDelete' and method 'onViewClicked'");
    target.imagePwdDelete = Utils.castView(view, R.id.image_pwd_delete, "field 'imagePwdDelete'", ImageView.class);
    imagePwdDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "field 'imageDelete' and method 'onViewClicked'");
    target.imageDelete = Utils.castView(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    imageDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container with id layout is clickable as well; taps consumed by its clickable children
    // do not reach it.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
    layoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // checkbox receives no listener from this binding, unlike cbIsshowPwd, so only its field is
    // set.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvPinglei = Utils.findRequiredViewAsType(source, R.id.tv_pinglei, "field 'tvPinglei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_pinglei, "field 'layPinglei' and method 'onViewClicked'");
    target.layPinglei = Utils.castView(view, R.id.lay_pinglei, "field 'layPinglei'", LinearLayout.class);
    layPingleiClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_couponCode, "field 'etCouponCode'", EditText.class);
    // Click-only binding: the description names just the method, so a missing id fails with a
    // message that mentions no field.
    view = Utils.findRequiredView(source, R.id.tv_xieyiO, "method 'onViewClicked'");
    xieyiOClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyiT, "method 'onViewClicked'");
    xieyiTClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyiTh, "method 'onViewClicked'");
    xieyiThClickable = view;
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
    RegisterActivity target = this.target;
    // Clearing target before nulling the fields makes unbind() single-use; a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etRegister = null;
    target.etValidate = null;
    target.validateBtn = null;
    target.etPwd = null;
    target.cbIsshowPwd = null;
    target.imagePwdDelete = null;
    target.imageDelete = null;
    target.tvDescribe = null;
    target.etInviteCode = null;
    target.btnNextStep = null;
    target.layout = null;
    target.checkbox = null;
    target.tvPinglei = null;
    target.layPinglei = null;
    target.etCouponCode = null;

    // Detaching listeners releases the anonymous handlers that capture the activity, so the views
    // no longer keep it reachable.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    validateBtnClickable.setOnClickListener(null);
    validateBtnClickable = null;
    cbIsshowPwdClickable.setOnClickListener(null);
    cbIsshowPwdClickable = null;
    imagePwdDeleteClickable.setOnClickListener(null);
    imagePwdDeleteClickable = null;
    imageDeleteClickable.setOnClickListener(null);
    imageDeleteClickable = null;
    btnNextStepClickable.setOnClickListener(null);
    btnNextStepClickable = null;
    layoutClickable.setOnClickListener(null);
    layoutClickable = null;
    layPingleiClickable.setOnClickListener(null);
    layPingleiClickable = null;
    xieyiOClickable.setOnClickListener(null);
    xieyiOClickable = null;
    xieyiTClickable.setOnClickListener(null);
    xieyiTClickable = null;
    xieyiThClickable.setOnClickListener(null);
    xieyiThClickable = null;
  }
}

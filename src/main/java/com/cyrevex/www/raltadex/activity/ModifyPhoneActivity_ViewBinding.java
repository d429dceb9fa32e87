/*
 * Wires ModifyPhoneActivity's six view fields to views found under a source view, and gives three
 * of them click listeners that all call the activity's onViewClicked(View). The constructor does
 * every lookup and listener setup in one pass. unbind() reverses this: it clears the activity's
 * fields first, then detaches the three listeners through the views kept in this object's own
 * fields. The binding must be built after the layout exists and unbound at most once.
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

/**
 * Binds the view fields and click handlers of ModifyPhoneActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * Kept for the same reason as viewImgBack, here for the validateBtn button.
   */
  private View viewValidateBtn;

  private View viewBtnModifyPohone;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    // unbind() treats a non-null target as "still bound", so this assignment is what makes the
    // first unbind() succeed.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent
    // under source, so a missing or renamed layout id fails here at bind time, not later as a null
    // field.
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
    target.etPhoner = Utils.findRequiredViewAsType(source, R.id.et_phoner, "field 'etPhoner'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.validate_btn, "field 'validateBtn' and method 'onViewClicked'");
    target.validateBtn = Utils.castView(view, R.id.validate_btn, "field 'validateBtn'", Button.class);
    viewValidateBtn = view;
    // All three listeners call the same onViewClicked, so the activity must tell the back image,
    // validateBtn and btnModifyPohone apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_pohone, "field 'btnModifyPohone' and method 'onViewClicked'");
    target.btnModifyPohone = Utils.castView(view, R.id.btn_modify_pohone, "field 'btnModifyPohone'", Button.class);
    viewBtnModifyPohone = view;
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
    ModifyPhoneActivity target = this.target;
    // Nulling target on the next line makes a second call land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.etPhoner = null;
    target.etValidate = null;
    target.validateBtn = null;
    target.btnModifyPohone = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewValidateBtn.setOnClickListener(null);
    viewValidateBtn = null;
    viewBtnModifyPohone.setOnClickListener(null);
    viewBtnModifyPohone = null;
  }
}

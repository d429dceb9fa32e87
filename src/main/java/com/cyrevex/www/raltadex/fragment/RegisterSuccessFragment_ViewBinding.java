/*
 * Wires the fragment's seven view fields to views found by id under source, and sends clicks on
 * four of them (back image, show-password checkbox, delete image, confirm text) to the fragment's
 * single onViewClicked handler. The constructor must run after the layout holding these ids exists
 * under source. unbind must run once, when those views go away: it nulls the fields first and then
 * detaches the listeners through the views this class saved.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of RegisterSuccessFragment to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class RegisterSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private RegisterSuccessFragment target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewCbIsshowPwd;

  private View viewImageDelete;

  private View viewBtnConfirm;

  @UiThread
  public RegisterSuccessFragment_ViewBinding(final RegisterSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method when source has no
    // view with this id, so a layout missing the id breaks binding at construction instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView; a view of another class fails here instead
    // of at first use.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat taps. All four clicked views go to the same
    // onViewClicked, which receives the clicked view and must tell the buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_isshow_pwd, "field 'cbIsshowPwd' and method 'onViewClicked'");
    target.cbIsshowPwd = Utils.castView(view, R.id.cb_isshow_pwd, "field 'cbIsshowPwd'", CheckBox.class);
    viewCbIsshowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "field 'imageDelete' and method 'onViewClicked'");
    target.imageDelete = Utils.castView(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // btnConfirm is cast to TextView, so the layout may use any TextView subclass for this id,
    // Button included.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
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
    // target is read into a local and the field is cleared before anything else, so a second call
    // reaches the throw below.
    RegisterSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these fields; they stay null until a new binding is
    // made.
    target.imgBack = null;
    target.tvTitle = null;
    target.etPwd = null;
    target.cbIsshowPwd = null;
    target.imageDelete = null;
    target.tvDescribe = null;
    target.btnConfirm = null;

    // The saved views are used here because the fields were nulled above; each listener holds a
    // reference to the fragment until it is removed.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewCbIsshowPwd.setOnClickListener(null);
    viewCbIsshowPwd = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

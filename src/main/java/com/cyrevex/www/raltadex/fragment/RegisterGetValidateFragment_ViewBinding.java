/*
 * Connects RegisterGetValidateFragment's form views and clicks. The constructor finds seven views
 * by id under source and stores them in the target's fields. Three of these are text inputs. Four
 * are clickable: the back image, the validate button, the delete image and the next-step button.
 * All four feed one onViewClicked(View). unbind() nulls the fields, then detaches the four
 * listeners through views it kept itself.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of RegisterGetValidateFragment to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class RegisterGetValidateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the check there can reject a second call.
   */
  private RegisterGetValidateFragment target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * This and the next two fields are kept like viewImgBack, one per clickable view.
   */
  private View viewValidateBtn;

  private View viewImageDelete;

  private View viewBtnNextStep;

  @UiThread
  public RegisterGetValidateFragment_ViewBinding(final RegisterGetValidateFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views, the lookup and the cast are split so the raw View can be kept and given
    // a listener. A missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. The handler must use it to tell the four clicks apart.
        target.onViewClicked(p0);
      }
    });
    // The three input fields only get their references, with no listeners attached, so nothing of
    // theirs needs releasing in unbind.
    target.etRegister = Utils.findRequiredViewAsType(source, R.id.et_register, "field 'etRegister'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // The shared local view now moves on to the validate button. Its previous value is already
    // saved in viewImgBack.
    view = Utils.findRequiredView(source, R.id.validate_btn, "field 'validateBtn' and method 'onViewClicked'");
    target.validateBtn = Utils.castView(view, R.id.validate_btn, "field 'validateBtn'", Button.class);
    viewValidateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired like the other clickable views. Its debounced listener shares the same onViewClicked
    // entry point.
    view = Utils.findRequiredView(source, R.id.image_delete, "field 'imageDelete' and method 'onViewClicked'");
    target.imageDelete = Utils.castView(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable view. After it, the target holds all seven references.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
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
    RegisterGetValidateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the check above
    // instead of nulling the fields again.
    this.target = null;

    target.imgBack = null;
    target.etRegister = null;
    target.etValidate = null;
    target.etInviteCode = null;
    target.validateBtn = null;
    target.imageDelete = null;
    target.btnNextStep = null;

    // Listeners are removed through the kept views, because the target's matching fields were
    // nulled just above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewValidateBtn.setOnClickListener(null);
    viewValidateBtn = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
  }
}

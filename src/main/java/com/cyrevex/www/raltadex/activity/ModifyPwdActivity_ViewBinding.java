/*
 * Connects ModifyPwdActivity's twelve view fields to views found under a source view, and routes
 * clicks from eight of them to the single onViewClicked(View) handler. The bound views are three
 * password EditTexts, each paired with a CheckBox and a delete ImageView, plus the back image,
 * title and confirm button. Every clickable view is stored twice: in the activity's field, and in
 * one of this object's view* fields. That second copy lets unbind() detach listeners after the
 * activity's fields are already null. Construction must follow the content view being set, and
 * unbind() may run only once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of ModifyPwdActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * The three CheckBox views get plain click listeners, so they are kept here for unbind() to
   * detach.
   */
  private View viewCbIsshowOriginalPwd;

  private View viewCbIsshowNewPwd;

  private View viewCbIsshowConfirmPwd;

  private View viewBtnConfirm;

  /**
   * The three delete images are clickable and kept here for unbind(), like the checkboxes above.
   */
  private View viewImageOriginalDelete;

  private View viewImageNewDelete;

  private View viewImageConfirmDelete;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    // Set first; unbind() reads it to detect whether the bindings are still live.
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException carrying the quoted description if the id is not
    // found under source. castView throws the same way if the view is not the declared class, so a
    // layout mismatch stops binding immediately.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Each listener drops clicks that arrive before a re-enable posted to the main thread has run,
    // and that holds across every debounced view. A fast double tap, even on two different views,
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOriginalPwd = Utils.findRequiredViewAsType(source, R.id.et_original_pwd, "field 'etOriginalPwd'", EditText.class);
    // A CheckBox toggles its checked state before it calls its click listener. So when
    // onViewClicked runs for one of these boxes, isChecked() already shows the new state.
    view = Utils.findRequiredView(source, R.id.cb_isshow_original_pwd, "field 'cbIsshowOriginalPwd' and method 'onViewClicked'");
    target.cbIsshowOriginalPwd = Utils.castView(view, R.id.cb_isshow_original_pwd, "field 'cbIsshowOriginalPwd'", CheckBox.class);
    viewCbIsshowOriginalPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three EditTexts are bound without listeners; only their paired checkbox and delete image
    // react to clicks.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_isshow_new_pwd, "field 'cbIsshowNewPwd' and method 'onViewClicked'");
    target.cbIsshowNewPwd = Utils.castView(view, R.id.cb_isshow_new_pwd, "field 'cbIsshowNewPwd'", CheckBox.class);
    viewCbIsshowNewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_isshow_confirm_pwd, "field 'cbIsshowConfirmPwd' and method 'onViewClicked'");
    target.cbIsshowConfirmPwd = Utils.castView(view, R.id.cb_isshow_confirm_pwd, "field 'cbIsshowConfirmPwd'", CheckBox.class);
    viewCbIsshowConfirmPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnConfirm shares onViewClicked with the seven other clickable views, so the handler must
    // switch on the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each delete image is matched to its EditText only by what onViewClicked does with its id;
    // nothing in this binding links the two.
    view = Utils.findRequiredView(source, R.id.image_original_delete, "field 'imageOriginalDelete' and method 'onViewClicked'");
    target.imageOriginalDelete = Utils.castView(view, R.id.image_original_delete, "field 'imageOriginalDelete'", ImageView.class);
    viewImageOriginalDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_new_delete, "field 'imageNewDelete' and method 'onViewClicked'");
    target.imageNewDelete = Utils.castView(view, R.id.image_new_delete, "field 'imageNewDelete'", ImageView.class);
    viewImageNewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_confirm_delete, "field 'imageConfirmDelete' and method 'onViewClicked'");
    target.imageConfirmDelete = Utils.castView(view, R.id.image_confirm_delete, "field 'imageConfirmDelete'", ImageView.class);
    viewImageConfirmDelete = view;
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
    ModifyPwdActivity target = this.target;
    // Because target is nulled just below, a second unbind() always ends here with an exception
    // instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields bound in the constructor are cleared, so the activity must not touch any
    // of them after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.etOriginalPwd = null;
    target.cbIsshowOriginalPwd = null;
    target.etNewPwd = null;
    target.cbIsshowNewPwd = null;
    target.etConfirmPwd = null;
    target.cbIsshowConfirmPwd = null;
    target.btnConfirm = null;
    target.imageOriginalDelete = null;
    target.imageNewDelete = null;
    target.imageConfirmDelete = null;

    // Each listener captures the activity. Setting it to null on all eight stored views breaks
    // that reference, and nulling the fields drops the views from this object.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewCbIsshowOriginalPwd.setOnClickListener(null);
    viewCbIsshowOriginalPwd = null;
    viewCbIsshowNewPwd.setOnClickListener(null);
    viewCbIsshowNewPwd = null;
    viewCbIsshowConfirmPwd.setOnClickListener(null);
    viewCbIsshowConfirmPwd = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewImageOriginalDelete.setOnClickListener(null);
    viewImageOriginalDelete = null;
    viewImageNewDelete.setOnClickListener(null);
    viewImageNewDelete = null;
    viewImageConfirmDelete.setOnClickListener(null);
    viewImageConfirmDelete = null;
  }
}

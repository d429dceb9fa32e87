/*
 * Finds the activity's five views by id and writes them straight into its fields, so those fields
 * must stay non-private and this class must stay in the activity's package. imgBack and btnConfirm
 * also get listeners that both call the same onViewClicked.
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
 * Binds the view fields and click handlers of BindSetPasswordActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class BindSetPasswordActivity_ViewBinding implements Unbinder {
  private BindSetPasswordActivity target;

  /**
   * Kept so that unbind() can still remove the listeners after the activity's fields have been
   * nulled.
   */
  private View viewImgBack;
  private View viewBtnConfirm;

  @UiThread
  public BindSetPasswordActivity_ViewBinding(BindSetPasswordActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSetPasswordActivity_ViewBinding(final BindSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // After one click, the debounced listener ignores clicks on any bound view until a re-enable
    // posted to the view runs, so a quick double tap on confirm sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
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
    BindSetPasswordActivity target = this.target;
    // Nulling this.target first is what makes a second unbind() reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.btnConfirm = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

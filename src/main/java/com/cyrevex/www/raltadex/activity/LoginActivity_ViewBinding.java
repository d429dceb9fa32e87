/*
 * Finds seven views of a LoginActivity by resource id under one root view, stores each in a field
 * of the activity, and sends clicks on five of them to its onViewClicked method. The two EditText
 * fields get no listener. The constructor does every lookup and wiring step in one pass. unbind
 * reverses it: it clears the activity's fields, then detaches the listeners through the views this
 * binder kept itself.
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
 * Binds the view fields and click handlers of LoginActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept because unbind nulls the activity's fields before removing listeners, so it needs another
   * way to reach these five views.
   */
  private View viewImgBack;
  private View viewCbIsshowPwd;
  private View viewBtnLogin;
  private View viewTvRegister;
  private View viewIvWxLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the content view must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, and castView throws if the view is not an ImageView. Either way no binder is
    // returned, while fields already assigned stay set.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Further clicks on any debounced view are dropped until a step posted to the main thread
    // after the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onViewClicked'");
    target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    viewIvWxLogin = view;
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
    LoginActivity target = this.target;
    // Nulling target before anything else makes a second call throw, instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etPhone = null;
    target.etPwd = null;
    target.cbIsshowPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.ivWxLogin = null;

    // Each anonymous listener captures the activity, so clearing it stops a longer-lived view from
    // keeping the activity reachable.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewCbIsshowPwd.setOnClickListener(null);
    viewCbIsshowPwd = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvWxLogin.setOnClickListener(null);
    viewIvWxLogin = null;
  }
}

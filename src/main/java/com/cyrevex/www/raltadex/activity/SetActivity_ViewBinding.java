/*
 * Resolves every view SetActivity declares as bound, assigns each to the activity's field, and
 * attaches debouncing click listeners to four of them, all calling onViewClicked(View). Lookups
 * follow the order written and stop with an exception at the first id that is absent or belongs to
 * an unexpected view type. unbind() reverses this once: fields first, then listeners through the
 * separately kept view references.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of SetActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind(); whether it is null is the only record of whether bindings are
   * live.
   */
  private SetActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewSetNicknameRl;

  private View viewBtnLogout;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, which receives the clicked view so it can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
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
    // imgInformation gets a field only; this binding routes none of its clicks to onViewClicked.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_nickname_rl, "field 'setNicknameRl' and method 'onViewClicked'");
    target.setNicknameRl = Utils.castView(view, R.id.set_nickname_rl, "field 'setNicknameRl'", RelativeLayout.class);
    viewSetNicknameRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setLv = Utils.findRequiredViewAsType(source, R.id.set_lv, "field 'setLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.activitySet = Utils.findRequiredViewAsType(source, R.id.activity_set, "field 'activitySet'", LinearLayout.class);
    // layPush and pushSwitch also receive fields only; no listener is installed for them here.
    target.layPush = Utils.findRequiredViewAsType(source, R.id.lay_push, "field 'layPush'", RelativeLayout.class);
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", ToggleButton.class);
    target.tvNameDescribe = Utils.findRequiredViewAsType(source, R.id.tv_name_describe, "field 'tvNameDescribe'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Calling unbind() twice fails here instead of nulling references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.imgInformation = null;
    target.setNicknameRl = null;
    target.setLv = null;
    target.btnLogout = null;
    target.userIcon = null;
    target.activitySet = null;
    target.layPush = null;
    target.pushSwitch = null;
    target.tvNameDescribe = null;
    target.tvUserName = null;

    // Listeners are removed through the kept views because the target fields were nulled above.
    // This also releases the listeners' captured reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewSetNicknameRl.setOnClickListener(null);
    viewSetNicknameRl = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}

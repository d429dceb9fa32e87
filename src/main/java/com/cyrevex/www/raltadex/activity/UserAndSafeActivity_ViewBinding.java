/*
 * Binds eleven views of UserAndSafeActivity to its fields. Clicks on five of them (imgBack,
 * ivXiala, modifyPhoneLl, tvPwdSet, rlCertification) are routed into one onViewClicked(View). Two
 * of the clickable views are layouts, a LinearLayout and a RelativeLayout, and the rest are image
 * or text views. The two-argument constructor does every lookup against a root view. unbind() runs
 * once afterwards, nulling all eleven fields and then detaching the five listeners, and throws on
 * any later call.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of UserAndSafeActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class UserAndSafeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); null means the bindings are cleared.
   */
  private UserAndSafeActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewModifyPhoneLl;

  private View viewTvPwdSet;

  /**
   * One retained view per clickable view, five in all, each paired with a setOnClickListener(null)
   * in unbind().
   */
  private View viewRlCertification;

  @UiThread
  public UserAndSafeActivity_ViewBinding(UserAndSafeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when source lacks the id or the view has another
   * type, and the description string names the field so the message points at it.
   */
  @UiThread
  public UserAndSafeActivity_ViewBinding(final UserAndSafeActivity target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // The untyped lookup keeps the plain view for unbind() before it is cast to LinearLayout for
    // the field.
    view = Utils.findRequiredView(source, R.id.modify_phone_ll, "field 'modifyPhoneLl' and method 'onViewClicked'");
    target.modifyPhoneLl = Utils.castView(view, R.id.modify_phone_ll, "field 'modifyPhoneLl'", LinearLayout.class);
    viewModifyPhoneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_set, "field 'tvPwdSet' and method 'onViewClicked'");
    target.tvPwdSet = Utils.castView(view, R.id.tv_pwd_set, "field 'tvPwdSet'", TextView.class);
    viewTvPwdSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification, "field 'rlCertification' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout, so a layout whose widget type no
    // longer matches this field fails at bind time.
    target.rlCertification = Utils.castView(view, R.id.rl_certification, "field 'rlCertification'", RelativeLayout.class);
    viewRlCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view, so onViewClicked tells them apart by id. They
        // also share one debounce flag, so a quick second tap on any of them is dropped.
        target.onViewClicked(p0);
      }
    });
    // tvCertification and tvIscertification are display-only here: they are bound as fields and
    // get no listener.
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    target.tvIscertification = Utils.findRequiredViewAsType(source, R.id.tv_iscertification, "field 'tvIscertification'", TextView.class);
    target.activityUserAndSafe = Utils.findRequiredViewAsType(source, R.id.activity_user_and_safe, "field 'activityUserAndSafe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAndSafeActivity target = this.target;
    // The first call clears this.target right after this check, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.imgInformation = null;
    target.tvPhoneNumber = null;
    target.modifyPhoneLl = null;
    target.tvPwdSet = null;
    target.rlCertification = null;
    target.tvCertification = null;
    target.tvIscertification = null;
    target.activityUserAndSafe = null;

    // Detached through the retained references because the fields were already nulled; this drops
    // each listener's hold on the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewModifyPhoneLl.setOnClickListener(null);
    viewModifyPhoneLl = null;
    viewTvPwdSet.setOnClickListener(null);
    viewTvPwdSet = null;
    viewRlCertification.setOnClickListener(null);
    viewRlCertification = null;
  }
}

/*
 * Connects the views of RealNameCertificationActivity's layout to fields of that activity and
 * routes taps on five of them to its single onViewClicked(View) handler. The constructor looks up
 * each view by id inside a source view and casts it to the field's widget type. For each clickable
 * view it also keeps the view in a private field, so unbind() can later detach the listener.
 * Binding must happen after the activity's layout is in place, and unbind() may run only once; it
 * nulls every field set here and clears the five listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class RealNameCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private RealNameCertificationActivity target;

  /**
   * Views carrying click listeners, held only so unbind() can remove those listeners; the
   * activity's own fields are nulled separately.
   */
  private View imgBackClickable;
  private View imageCardClickable;
  private View tvAreaClickable;
  private View btnConfirmClickable;
  private View layPingleiClickable;

  @UiThread
  public RealNameCertificationActivity_ViewBinding(RealNameCertificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise every required lookup below finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameCertificationActivity_ViewBinding(final RealNameCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // and castView throws if the view is not an ImageView. A layout change therefore fails at bind
    // time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    // All five handlers forward to the same onViewClicked, which must tell the views apart by v's
    // id; ButterKnife's debouncing listener drops a second tap that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_card, "field 'imageCard' and method 'onViewClicked'");
    target.imageCard = Utils.castView(view, R.id.image_card, "field 'imageCard'", ImageView.class);
    imageCardClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.tvCardnumber = Utils.findRequiredViewAsType(source, R.id.tv_cardnumber, "field 'tvCardnumber'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.tvAreaDescribe = Utils.findRequiredViewAsType(source, R.id.tv_area_describe, "field 'tvAreaDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityRealNameCertification = Utils.findRequiredViewAsType(source, R.id.activity_real_name_certification, "field 'activityRealNameCertification'", LinearLayout.class);
    target.tvPinglei = Utils.findRequiredViewAsType(source, R.id.tv_pinglei, "field 'tvPinglei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_pinglei, "field 'layPinglei' and method 'onViewClicked'");
    target.layPinglei = Utils.castView(view, R.id.lay_pinglei, "field 'layPinglei'", RelativeLayout.class);
    layPingleiClickable = view;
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
    RealNameCertificationActivity target = this.target;
    // Reading and then clearing target makes unbind() single-use: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imageCard = null;
    target.photoRl = null;
    target.tvRealname = null;
    target.etRealname = null;
    target.tvCardnumber = null;
    target.tvDescribe = null;
    target.etCardNumber = null;
    target.tvAreaDescribe = null;
    target.tvArea = null;
    target.btnConfirm = null;
    target.activityRealNameCertification = null;
    target.tvPinglei = null;
    target.layPinglei = null;

    // Removing each listener drops the anonymous handler that captures the activity, so views that
    // outlive it do not keep it reachable.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    imageCardClickable.setOnClickListener(null);
    imageCardClickable = null;
    tvAreaClickable.setOnClickListener(null);
    tvAreaClickable = null;
    btnConfirmClickable.setOnClickListener(null);
    btnConfirmClickable = null;
    layPingleiClickable.setOnClickListener(null);
    layPingleiClickable = null;
  }
}

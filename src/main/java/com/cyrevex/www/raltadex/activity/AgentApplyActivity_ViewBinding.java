/*
 * Connects the views of AgentApplyActivity's layout to that activity's fields and sends their
 * clicks to one handler. The two-argument constructor looks up each required view by id under the
 * given root view, casts it to the field's type and assigns it on the target. Eight clickable
 * views get a debounced listener that calls target.onViewClicked with the tapped view, and they
 * are also kept in this object's own fields. unbind later uses those fields to detach the
 * listeners and nulls every bound field on the activity. unbind may run only once per binding.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class AgentApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and a null value is what marks the
   * bindings as already cleared.
   */
  private AgentApplyActivity target;

  /**
   * This field and the seven View fields below hold the clickable views, each assigned once in the
   * constructor, so that unbind can remove their click listeners.
   */
  private View view2131296725;

  private View view2131296836;

  private View view2131296423;

  private View view2131297498;

  private View view2131296888;

  private View view2131297743;

  private View view2131297549;

  private View view2131296452;

  @UiThread
  public AgentApplyActivity_ViewBinding(AgentApplyActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity.
    // The content view must already be set, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentApplyActivity_ViewBinding(final AgentApplyActivity target, View source) {
    // Stored before any lookup so that a later unbind can reach the same activity.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error. The result is kept as a plain View for the listener and
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296725 = view;
    // The debouncing listener drops further clicks until the previous click has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same method, so the activity must tell
        // the clicks apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call. A layout view of a
    // different type fails the cast with an error that names the field.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // viewLine is bound as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.layJindu = Utils.findRequiredViewAsType(source, R.id.lay_jindu, "field 'layJindu'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layAudit = Utils.findRequiredViewAsType(source, R.id.lay_audit, "field 'layAudit'", LinearLayout.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tvWhy'", TextView.class);
    target.layComplete = Utils.findRequiredViewAsType(source, R.id.lay_complete, "field 'layComplete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_enter, "field 'btEnter' and method 'onViewClicked'");
    target.btEnter = Utils.castView(view, R.id.bt_enter, "field 'btEnter'", Button.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCategoryName = Utils.findRequiredViewAsType(source, R.id.rv_category_name, "field 'rvCategoryName'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fuwu, "field 'tvFuwu' and method 'onViewClicked'");
    target.tvFuwu = Utils.castView(view, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXiaye = Utils.findRequiredViewAsType(source, R.id.iv_xiaye, "field 'ivXiaye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_fuwu, "field 'layFuwu' and method 'onViewClicked'");
    target.layFuwu = Utils.castView(view, R.id.lay_fuwu, "field 'layFuwu'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'onViewClicked'");
    target.tvValidate = Utils.castView(view, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    view2131297743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layKefu = Utils.findRequiredViewAsType(source, R.id.lay_kefu, "field 'layKefu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layEnter = Utils.findRequiredViewAsType(source, R.id.lay_enter, "field 'layEnter'", LinearLayout.class);
    // The certification area must be a NestedScrollView in the layout, or this cast fails.
    target.layCertication = Utils.findRequiredViewAsType(source, R.id.lay_certication, "field 'layCertication'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentApplyActivity target = this.target;
    // A second call to unbind throws here instead of running into null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any further unbind call fails at the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the inflated views.
    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.layJindu = null;
    target.tvTime = null;
    target.layAudit = null;
    target.tvSuccess = null;
    target.ivSuccess = null;
    target.tvWhy = null;
    target.layComplete = null;
    target.btEnter = null;
    target.rvCategoryName = null;
    target.etName = null;
    target.tvFuwu = null;
    target.ivXiaye = null;
    target.layFuwu = null;
    target.etPhone = null;
    target.etValidate = null;
    target.tvValidate = null;
    target.tvKefu = null;
    target.layKefu = null;
    target.btnEnter = null;
    target.layEnter = null;
    target.layCertication = null;

    // Each listener is removed before its reference is dropped. After that, no view keeps an
    // anonymous listener that still holds the target activity.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297743.setOnClickListener(null);
    view2131297743 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}

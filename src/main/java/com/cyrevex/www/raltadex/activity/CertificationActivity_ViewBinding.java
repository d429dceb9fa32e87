/*
 * Fills all 39 view fields of CertificationActivity from the layout, each found by id and, apart
 * from viewLine, checked against its class before being written straight into the activity's
 * non-private fields. Thirteen of those views, including buttons, layouts, image views and one
 * TextView, also get debounced click listeners that all forward to the single onViewClicked, so
 * that method must branch on the view's id. Fields are set only in the constructor and cleared
 * only in unbind(), together with the thirteen listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of CertificationActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until the first unbind(), which nulls it so that it also
   * marks the bindings as cleared.
   */
  private CertificationActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewTvKefu;

  private View viewBtEnter;

  private View viewLayFuwu;

  private View viewLayPinglei;

  private View viewBtnEnter;

  private View viewIvCard;

  private View viewIvCardDown;

  private View viewIvShenfenZ;

  private View viewIvDownZ;

  private View viewIvShenfenF;

  private View viewIvDownF;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view just long enough to cast it, keep it
    // in its own field and attach the listener.
    View view;
    // findRequiredView throws if img_back is missing from the layout, and castView throws if that
    // view is not an ImageView, so binding fails at once instead of leaving a null field to fail
    // later.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // After one click the debounced listener ignores clicks on any bound view until a re-enable
    // posted to the view runs, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgInformation gets no listener here, so tapping it never reaches onViewClicked; making it
    // clickable needs both a listener here and a cleanup line in unbind().
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tvWhy'", TextView.class);
    // viewLine is fetched as a plain View without any class check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivXiaye = Utils.findRequiredViewAsType(source, R.id.iv_xiaye, "field 'ivXiaye'", ImageView.class);
    // tvKefu is a clickable TextView, and its taps go through the same onViewClicked as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    viewTvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_enter and btn_enter are separate ids bound to separate fields, btEnter and btnEnter, and
    // both route to onViewClicked, so the handler must compare against the exact id.
    view = Utils.findRequiredView(source, R.id.bt_enter, "field 'btEnter' and method 'onViewClicked'");
    target.btEnter = Utils.castView(view, R.id.bt_enter, "field 'btEnter'", Button.class);
    viewBtEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layEnter = Utils.findRequiredViewAsType(source, R.id.lay_enter, "field 'layEnter'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The five EditTexts from etName through etAddress are bound without listeners, so reading and
    // checking their text is left to the activity.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etShenfen = Utils.findRequiredViewAsType(source, R.id.et_shenfen, "field 'etShenfen'", EditText.class);
    target.etCall = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'etCall'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    // layFuwu and layPinglei are cast to LinearLayout, so changing either layout element to
    // another class makes binding throw.
    view = Utils.findRequiredView(source, R.id.lay_fuwu, "field 'layFuwu' and method 'onViewClicked'");
    target.layFuwu = Utils.castView(view, R.id.lay_fuwu, "field 'layFuwu'", LinearLayout.class);
    viewLayFuwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPinglei = Utils.findRequiredViewAsType(source, R.id.tv_pinglei, "field 'tvPinglei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_pinglei, "field 'layPinglei' and method 'onViewClicked'");
    target.layPinglei = Utils.castView(view, R.id.lay_pinglei, "field 'layPinglei'", LinearLayout.class);
    viewLayPinglei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layComplete = Utils.findRequiredViewAsType(source, R.id.lay_complete, "field 'layComplete'", LinearLayout.class);
    target.layAudit = Utils.findRequiredViewAsType(source, R.id.lay_audit, "field 'layAudit'", LinearLayout.class);
    // layCertication is checked as a ScrollView while layComplete and layAudit are LinearLayouts;
    // each field's type in the activity has to match the class used in the layout.
    target.layCertication = Utils.findRequiredViewAsType(source, R.id.lay_certication, "field 'layCertication'", ScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each of the six image views from ivCard through ivDownF is clickable and keeps its own view
    // reference for unbind().
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    viewIvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_down, "field 'ivCardDown' and method 'onViewClicked'");
    target.ivCardDown = Utils.castView(view, R.id.iv_card_down, "field 'ivCardDown'", ImageView.class);
    viewIvCardDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shenfen_z, "field 'ivShenfenZ' and method 'onViewClicked'");
    target.ivShenfenZ = Utils.castView(view, R.id.iv_shenfen_z, "field 'ivShenfenZ'", ImageView.class);
    viewIvShenfenZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_z, "field 'ivDownZ' and method 'onViewClicked'");
    target.ivDownZ = Utils.castView(view, R.id.iv_down_z, "field 'ivDownZ'", ImageView.class);
    viewIvDownZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shenfen_f, "field 'ivShenfenF' and method 'onViewClicked'");
    target.ivShenfenF = Utils.castView(view, R.id.iv_shenfen_f, "field 'ivShenfenF'", ImageView.class);
    viewIvShenfenF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_f, "field 'ivDownF' and method 'onViewClicked'");
    target.ivDownF = Utils.castView(view, R.id.iv_down_f, "field 'ivDownF'", ImageView.class);
    viewIvDownF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivImg1 to ivImg3 are for display only: they get no listener, so unbind() only clears their
    // fields.
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.layKefu = Utils.findRequiredViewAsType(source, R.id.lay_kefu, "field 'layKefu'", LinearLayout.class);
    target.layJindu = Utils.findRequiredViewAsType(source, R.id.lay_jindu, "field 'layJindu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fields below can still be cleared
    // through it.
    CertificationActivity target = this.target;
    // A second unbind() finds the target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 39 fields assigned in the constructor are nulled here in the same order, so adding a
    // bound field also means adding its null line here.
    target.imgBack = null;
    target.imgInformation = null;
    target.ivXiala = null;
    target.ivSuccess = null;
    target.tvSuccess = null;
    target.tvWhy = null;
    target.viewLine = null;
    target.ivXiaye = null;
    target.tvKefu = null;
    target.btEnter = null;
    target.layEnter = null;
    target.imageView = null;
    target.etName = null;
    target.etShenfen = null;
    target.etCall = null;
    target.etCompany = null;
    target.etAddress = null;
    target.tvFuwu = null;
    target.layFuwu = null;
    target.tvPinglei = null;
    target.layPinglei = null;
    target.tvGengai = null;
    target.btnEnter = null;
    target.layComplete = null;
    target.layAudit = null;
    target.layCertication = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.ivCard = null;
    target.ivCardDown = null;
    target.ivShenfenZ = null;
    target.ivDownZ = null;
    target.ivShenfenF = null;
    target.ivDownF = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.layKefu = null;
    target.layJindu = null;

    // Each of the thirteen kept views has its listener set to null, dropping that listener's
    // reference to the activity; none of these views is null here, because a finished constructor
    // has set every one.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewBtEnter.setOnClickListener(null);
    viewBtEnter = null;
    viewLayFuwu.setOnClickListener(null);
    viewLayFuwu = null;
    viewLayPinglei.setOnClickListener(null);
    viewLayPinglei = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewIvCard.setOnClickListener(null);
    viewIvCard = null;
    viewIvCardDown.setOnClickListener(null);
    viewIvCardDown = null;
    viewIvShenfenZ.setOnClickListener(null);
    viewIvShenfenZ = null;
    viewIvDownZ.setOnClickListener(null);
    viewIvDownZ = null;
    viewIvShenfenF.setOnClickListener(null);
    viewIvShenfenF = null;
    viewIvDownF.setOnClickListener(null);
    viewIvDownF = null;
  }
}

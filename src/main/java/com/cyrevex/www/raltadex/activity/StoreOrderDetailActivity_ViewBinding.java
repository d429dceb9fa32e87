/*
 * Ties StoreOrderDetailActivity's fields to its layout. The constructor looks up each id under
 * source in a fixed order, casts it to the field's declared type and stores it. For eleven of the
 * ids it also installs a debouncing listener that forwards to the activity's single onViewClicked.
 * Those eleven views are also held in this object, so unbind can detach the listeners after
 * nulling every field of the target. Construction must follow layout inflation.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of StoreOrderDetailActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class StoreOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a repeated call.
   */
  private StoreOrderDetailActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * The remaining clicked views. Each is captured right after its lookup and cleared again in
   * unbind.
   */
  private View viewLayBaodan;

  private View viewTvCopy;

  private View viewTvSeeLogistics;

  private View viewTvQita;

  private View viewBtnKefu;

  private View viewLayFapiao;

  private View viewLayContract;

  private View viewBtnBaoe;

  private View viewIvXiala;

  private View viewLayDate;

  @UiThread
  public StoreOrderDetailActivity_ViewBinding(StoreOrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderDetailActivity_ViewBinding(final StoreOrderDetailActivity target, View source) {
    // Stored before any lookup, because unbind relies on this reference.
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another class. A layout that drops or retypes a view therefore breaks here, not
    // later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For clickable ids, lookup and cast are split. The plain View goes to viewImgBack and the
    // listener, and the cast view goes to the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Every listener passes the tapped view p0 to the same onViewClicked, so the activity has to
    // distinguish the eleven sources itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next run of views is bound without listeners and only as fields.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.layStore = Utils.findRequiredViewAsType(source, R.id.lay_store, "field 'layStore'", LinearLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvBaofei = Utils.findRequiredViewAsType(source, R.id.tv_baofei, "field 'tvBaofei'", TextView.class);
    // The whole lay_baodan LinearLayout is the click target, not a child view.
    view = Utils.findRequiredView(source, R.id.lay_baodan, "field 'layBaodan' and method 'onViewClicked'");
    target.layBaodan = Utils.castView(view, R.id.lay_baodan, "field 'layBaodan'", LinearLayout.class);
    viewLayBaodan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFeilvPrice = Utils.findRequiredViewAsType(source, R.id.tv_feilv_price, "field 'tvFeilvPrice'", TextView.class);
    target.tvSuilv = Utils.findRequiredViewAsType(source, R.id.tv_suilv, "field 'tvSuilv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layAddress = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.goodAllNumber = Utils.findRequiredViewAsType(source, R.id.good_all_number, "field 'goodAllNumber'", TextView.class);
    target.tvPaymentProgress = Utils.findRequiredViewAsType(source, R.id.tv_payment_progress, "field 'tvPaymentProgress'", TextView.class);
    // paymentProgress must be a ProgressBar in the layout, or the cast fails.
    target.paymentProgress = Utils.findRequiredViewAsType(source, R.id.payment_progress, "field 'paymentProgress'", ProgressBar.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    // tv_copy is a clickable TextView forwarded like the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // viewLine is taken with findRequiredView and no cast, so any View class satisfies it. vType1
    // to vType3 below are bound the same way.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Four image and label pairs, ivImg1 with tvType1 through ivImg4 with tvType4, bound in order.
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.ivImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    target.layYifu = Utils.findRequiredViewAsType(source, R.id.lay_yifu, "field 'layYifu'", LinearLayout.class);
    target.layJindu = Utils.findRequiredViewAsType(source, R.id.lay_jindu, "field 'layJindu'", LinearLayout.class);
    target.vType1 = Utils.findRequiredView(source, R.id.v_type1, "field 'vType1'");
    target.vType2 = Utils.findRequiredView(source, R.id.v_type2, "field 'vType2'");
    target.vType3 = Utils.findRequiredView(source, R.id.v_type3, "field 'vType3'");
    // tv_see_logistics is cast to CheckBox, so the layout must declare a CheckBox or a subclass
    // for that id. Its clicks still go through the shared debouncing listener.
    view = Utils.findRequiredView(source, R.id.tv_see_logistics, "field 'tvSeeLogistics' and method 'onViewClicked'");
    target.tvSeeLogistics = Utils.castView(view, R.id.tv_see_logistics, "field 'tvSeeLogistics'", CheckBox.class);
    viewTvSeeLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qita, "field 'tvQita' and method 'onViewClicked'");
    target.tvQita = Utils.castView(view, R.id.tv_qita, "field 'tvQita'", TextView.class);
    viewTvQita = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_kefu is cast to LinearLayout rather than Button, so the whole container receives the
    // click.
    view = Utils.findRequiredView(source, R.id.btn_kefu, "field 'btnKefu' and method 'onViewClicked'");
    target.btnKefu = Utils.castView(view, R.id.btn_kefu, "field 'btnKefu'", LinearLayout.class);
    viewBtnKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_fapiao, "field 'layFapiao' and method 'onViewClicked'");
    target.layFapiao = Utils.castView(view, R.id.lay_fapiao, "field 'layFapiao'", LinearLayout.class);
    viewLayFapiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_contract, "field 'layContract' and method 'onViewClicked'");
    target.layContract = Utils.castView(view, R.id.lay_contract, "field 'layContract'", LinearLayout.class);
    viewLayContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnFapiao and btnHetong are bound as TextViews with no listener of their own.
    target.btnFapiao = Utils.findRequiredViewAsType(source, R.id.btn_fapiao, "field 'btnFapiao'", TextView.class);
    target.btnHetong = Utils.findRequiredViewAsType(source, R.id.btn_hetong, "field 'btnHetong'", TextView.class);
    // btn_baoe must be an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_baoe, "field 'btnBaoe' and method 'onViewClicked'");
    target.btnBaoe = Utils.castView(view, R.id.btn_baoe, "field 'btnBaoe'", ImageView.class);
    viewBtnBaoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.ivRightContract = Utils.findRequiredViewAsType(source, R.id.iv_right_contract, "field 'ivRightContract'", ImageView.class);
    // iv_xiala is a clickable ImageView routed like the rest.
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRightFapiao = Utils.findRequiredViewAsType(source, R.id.iv_right_fapiao, "field 'ivRightFapiao'", ImageView.class);
    // lay_date is the last clickable view bound. Its LinearLayout cast must match the layout.
    view = Utils.findRequiredView(source, R.id.lay_date, "field 'layDate' and method 'onViewClicked'");
    target.layDate = Utils.castView(view, R.id.lay_date, "field 'layDate'", LinearLayout.class);
    viewLayDate = view;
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
    // A local copy lets the fields be nulled through it after this.target is cleared.
    StoreOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call stops at the check above.
    this.target = null;

    // Fields are nulled in the order they were bound. This drops the activity's references to
    // views of a layout that is going away.
    target.tvTitle = null;
    target.imgBack = null;
    target.imgInformation = null;
    target.ivRight = null;
    target.ivLogo = null;
    target.tvStoreName = null;
    target.tvTax = null;
    target.tvStoreStatus = null;
    target.layStore = null;
    target.tvTeam = null;
    target.tvBaofei = null;
    target.layBaodan = null;
    target.tvFeilvPrice = null;
    target.tvSuilv = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layAddress = null;
    target.goodsRv = null;
    target.goodAllNumber = null;
    target.tvPaymentProgress = null;
    target.paymentProgress = null;
    target.tvContract = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.viewLine = null;
    target.ivImg1 = null;
    target.tvType1 = null;
    target.ivImg2 = null;
    target.tvType2 = null;
    target.ivImg3 = null;
    target.tvType3 = null;
    target.ivImg4 = null;
    target.tvType4 = null;
    target.layYifu = null;
    target.layJindu = null;
    target.vType1 = null;
    target.vType2 = null;
    target.vType3 = null;
    target.tvSeeLogistics = null;
    target.tvQita = null;
    target.btnKefu = null;
    target.layFapiao = null;
    target.layContract = null;
    target.btnFapiao = null;
    target.btnHetong = null;
    target.btnBaoe = null;
    target.tvGengai = null;
    target.tvPay = null;
    target.ivRightContract = null;
    target.ivXiala = null;
    target.ivRightFapiao = null;
    target.layDate = null;

    // Each listener is an anonymous class holding target. Removing it from the kept view breaks
    // that link before the view reference itself is dropped.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLayBaodan.setOnClickListener(null);
    viewLayBaodan = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvSeeLogistics.setOnClickListener(null);
    viewTvSeeLogistics = null;
    viewTvQita.setOnClickListener(null);
    viewTvQita = null;
    viewBtnKefu.setOnClickListener(null);
    viewBtnKefu = null;
    viewLayFapiao.setOnClickListener(null);
    viewLayFapiao = null;
    viewLayContract.setOnClickListener(null);
    viewLayContract = null;
    viewBtnBaoe.setOnClickListener(null);
    viewBtnBaoe = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    // lay_date is handled last, matching its place in the constructor.
    viewLayDate.setOnClickListener(null);
    viewLayDate = null;
  }
}

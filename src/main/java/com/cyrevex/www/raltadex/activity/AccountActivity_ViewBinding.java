/*
 * Looks up each of AccountActivity's views by resource id under a source view, stores them in the
 * activity's fields, and routes clicks on nine of them to one handler, target.onViewClicked, which
 * tells them apart by the clicked view it receives. All binding happens in the constructor, and it
 * throws as soon as an id is missing or a view has the wrong class. unbind() reverses the binding
 * in three steps: it first nulls its own target reference so that a repeat call fails, then nulls
 * the activity's fields, then detaches the nine listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Binds the view fields and click handlers of AccountActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is non-null from construction until unbind(), which
   * uses a null value here to detect a second call.
   */
  private AccountActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewTvIncome;

  private View viewTvAll;

  private View viewTvGengai;

  private View viewTvWithdrawal;

  private View viewIvXiala;

  private View viewRlOtherBank;

  private View viewBtnEnter;

  private View viewRlTixianMinxi;

  /**
   * Shortcut for binding a whole activity; all the work is done by the two-argument constructor.
   */
  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source or its view is not of the expected class,
   * so a constructor that returns means every field below is non-null; an exception partway leaves
   * the fields and listeners bound before it in place.
   */
  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed three times: for the typed
    // field, for the kept reference and for the listener.
    View view;
    // The description string is used only in the exception message when the id is missing, and it
    // names both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, so a layout that
    // gives this id to another widget class fails here rather than later in the activity.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and forwards
    // an accepted click through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share this single handler, so the activity must branch on p0 to
        // know which one was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    viewTvIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and type-checked in one call and needs no kept
    // reference, since unbind() only has to null its field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gengai, "field 'tvGengai' and method 'onViewClicked'");
    target.tvGengai = Utils.castView(view, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    viewTvGengai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine, vBgJ, vBgL and vBg are bound as plain View, so no class check applies to them.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvKtixianPrice = Utils.findRequiredViewAsType(source, R.id.tv_ktixian_price, "field 'tvKtixianPrice'", TextView.class);
    target.tvBPrice = Utils.findRequiredViewAsType(source, R.id.tv_b_price, "field 'tvBPrice'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    target.tvDingdanPrice = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_price, "field 'tvDingdanPrice'", TextView.class);
    target.tvKPrice = Utils.findRequiredViewAsType(source, R.id.tv_k_price, "field 'tvKPrice'", TextView.class);
    target.tvDPrice = Utils.findRequiredViewAsType(source, R.id.tv_d_price, "field 'tvDPrice'", TextView.class);
    target.laAllPrice = Utils.findRequiredViewAsType(source, R.id.la_all_price, "field 'laAllPrice'", LinearLayout.class);
    target.tvZPrice = Utils.findRequiredViewAsType(source, R.id.tv_z_price, "field 'tvZPrice'", TextView.class);
    target.lyZPrice = Utils.findRequiredViewAsType(source, R.id.ly_z_price, "field 'lyZPrice'", RelativeLayout.class);
    target.ivLogoBank = Utils.findRequiredViewAsType(source, R.id.iv_logo_bank, "field 'ivLogoBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    viewTvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBgJ = Utils.findRequiredView(source, R.id.v_Bg_j, "field 'vBgJ'");
    target.vBgL = Utils.findRequiredView(source, R.id.v_Bg_l, "field 'vBgL'");
    target.ivXia = Utils.findRequiredViewAsType(source, R.id.iv_xia, "field 'ivXia'", ImageView.class);
    // etJine is bound as an EditText with no listener; the activity reads its input directly.
    target.etJine = Utils.findRequiredViewAsType(source, R.id.et_jine, "field 'etJine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBg = Utils.findRequiredView(source, R.id.v_Bg, "field 'vBg'");
    target.layBank = Utils.findRequiredViewAsType(source, R.id.lay_bank, "field 'layBank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_other_bank, "field 'rlOtherBank' and method 'onViewClicked'");
    target.rlOtherBank = Utils.castView(view, R.id.rl_other_bank, "field 'rlOtherBank'", RelativeLayout.class);
    viewRlOtherBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvMingxi is only located here; this class sets neither its adapter nor its layout manager.
    target.rvMingxi = Utils.findRequiredViewAsType(source, R.id.rv_mingxi, "field 'rvMingxi'", RecyclerView.class);
    target.layKet = Utils.findRequiredViewAsType(source, R.id.lay_ket, "field 'layKet'", LinearLayout.class);
    target.layJianjin = Utils.findRequiredViewAsType(source, R.id.lay_jianjin, "field 'layJianjin'", LinearLayout.class);
    // The last clickable view to be bound; its listener is also the last one removed in unbind().
    view = Utils.findRequiredView(source, R.id.rl_tixian_minxi, "field 'rlTixianMinxi' and method 'onViewClicked'");
    target.rlTixianMinxi = Utils.castView(view, R.id.rl_tixian_minxi, "field 'rlTixianMinxi'", RelativeLayout.class);
    viewRlTixianMinxi = view;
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
    // Copies the target into a local so the field can be cleared before the activity's views are
    // nulled through it.
    AccountActivity target = this.target;
    // On a second call the kept views below are already null, so without this guard the first
    // setOnClickListener call would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its view hierarchy; any activity
    // code that reads them after unbind() gets null.
    target.imgBack = null;
    target.tvIncome = null;
    target.tvAll = null;
    target.tvTitle = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.imgInformation = null;
    target.tvKtixianPrice = null;
    target.tvBPrice = null;
    target.tvPriceAll = null;
    target.tvDingdanPrice = null;
    target.tvKPrice = null;
    target.tvDPrice = null;
    target.laAllPrice = null;
    target.tvZPrice = null;
    target.lyZPrice = null;
    target.ivLogoBank = null;
    target.tvBankName = null;
    target.tvBankCard = null;
    target.tvWithdrawal = null;
    target.vBgJ = null;
    target.vBgL = null;
    target.ivXia = null;
    target.etJine = null;
    target.ivXiala = null;
    target.vBg = null;
    target.layBank = null;
    target.rlOtherBank = null;
    target.btnEnter = null;
    target.rvMingxi = null;
    target.layKet = null;
    target.layJianjin = null;
    target.rlTixianMinxi = null;

    // The listeners are removed through the kept views because the activity's fields were nulled
    // just above; each kept reference is then dropped too.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvIncome.setOnClickListener(null);
    viewTvIncome = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvGengai.setOnClickListener(null);
    viewTvGengai = null;
    viewTvWithdrawal.setOnClickListener(null);
    viewTvWithdrawal = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewRlOtherBank.setOnClickListener(null);
    viewRlOtherBank = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewRlTixianMinxi.setOnClickListener(null);
    viewRlTixianMinxi = null;
  }
}

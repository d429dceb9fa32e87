/*
 * ButterKnife view binding for NewCertificationActivity: the constructor finds each view by id
 * under a root view, casts it to the declared type and stores it in the activity's matching field.
 * Eleven views also get a DebouncingOnClickListener that forwards to target.onViewClicked. Each of
 * those views is kept in a private field so unbind can detach its listener. unbind clears every
 * field it set, releases those listeners and the target, and may be called only once; a second
 * call throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class NewCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NewCertificationActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove the listeners again.
   */
  private View viewImgBack;
  private View viewTvGengai;
  private View viewRbEnterprise;
  private View viewRbPersonal;
  private View viewIvBusiness;
  private View viewLayAddressEnterprise;
  private View viewLayAddress;
  private View viewTvEnter;
  private View viewLayKefu;
  private View viewLayKefuEnterprise;
  private View viewIvCardDown;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public NewCertificationActivity_ViewBinding(NewCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCertificationActivity_ViewBinding(final NewCertificationActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Clicks go through ButterKnife's debouncing wrapper, which ignores a repeat click arriving
    // before it re-enables on the main thread. They then reach the shared onViewClicked, which
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_gengai, "field 'tvGengai' and method 'onViewClicked'");
    target.tvGengai = Utils.castView(view, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    viewTvGengai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, matching a View-typed field.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Both radio buttons forward their clicks to onViewClicked like the other clickable views,
    // while allGroup below is bound with no listener.
    view = Utils.findRequiredView(source, R.id.rb_enterprise, "field 'rbEnterprise' and method 'onViewClicked'");
    target.rbEnterprise = Utils.castView(view, R.id.rb_enterprise, "field 'rbEnterprise'", RadioButton.class);
    viewRbEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal' and method 'onViewClicked'");
    target.rbPersonal = Utils.castView(view, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    viewRbPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.allGroup = Utils.findRequiredViewAsType(source, R.id.all_group, "field 'allGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_business, "field 'ivBusiness' and method 'onViewClicked'");
    target.ivBusiness = Utils.castView(view, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    viewIvBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerViews are only bound; their adapters and layout managers are left to the
    // activity.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.etNameEnterprise = Utils.findRequiredViewAsType(source, R.id.et_name_enterprise, "field 'etNameEnterprise'", EditText.class);
    target.tvFuwuEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_enterprise, "field 'tvFuwuEnterprise'", TextView.class);
    target.ivXiayeEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_xiaye_enterprise, "field 'ivXiayeEnterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_address_enterprise, "field 'layAddressEnterprise' and method 'onViewClicked'");
    target.layAddressEnterprise = Utils.castView(view, R.id.lay_address_enterprise, "field 'layAddressEnterprise'", LinearLayout.class);
    viewLayAddressEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layEnterprise = Utils.findRequiredViewAsType(source, R.id.lay_enterprise, "field 'layEnterprise'", LinearLayout.class);
    target.rvPersonal = Utils.findRequiredViewAsType(source, R.id.rv_personal, "field 'rvPersonal'", RecyclerView.class);
    target.etWeix = Utils.findRequiredViewAsType(source, R.id.et_weix, "field 'etWeix'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    target.ivXiaye = Utils.findRequiredViewAsType(source, R.id.iv_xiaye, "field 'ivXiaye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    viewLayAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layPersonal = Utils.findRequiredViewAsType(source, R.id.lay_personal, "field 'layPersonal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two fields are bound as TextView, so the activity's field types must accept a
    // TextView.
    target.etCallEnterprise = Utils.findRequiredViewAsType(source, R.id.et_call_enterprise, "field 'etCallEnterprise'", TextView.class);
    target.etCall = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'etCall'", TextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.layBiaoqianBusiness = Utils.findRequiredViewAsType(source, R.id.lay_biaoqian_business, "field 'layBiaoqianBusiness'", LinearLayout.class);
    target.layBiaoqian = Utils.findRequiredViewAsType(source, R.id.lay_biaoqian, "field 'layBiaoqian'", LinearLayout.class);
    target.layBrand = Utils.findRequiredViewAsType(source, R.id.lay_brand, "field 'layBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_kefu, "field 'layKefu' and method 'onViewClicked'");
    target.layKefu = Utils.castView(view, R.id.lay_kefu, "field 'layKefu'", LinearLayout.class);
    viewLayKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_kefu_enterprise, "field 'layKefuEnterprise' and method 'onViewClicked'");
    target.layKefuEnterprise = Utils.castView(view, R.id.lay_kefu_enterprise, "field 'layKefuEnterprise'", LinearLayout.class);
    viewLayKefuEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable binding; like the others, its view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_card_down, "field 'ivCardDown' and method 'onViewClicked'");
    target.ivCardDown = Utils.castView(view, R.id.iv_card_down, "field 'ivCardDown'", ImageView.class);
    viewIvCardDown = view;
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
    NewCertificationActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means a repeated unbind hits the guard instead of
    // nulling the fields again.
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding views after unbinding.
    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.rbEnterprise = null;
    target.rbPersonal = null;
    target.allGroup = null;
    target.ivBusiness = null;
    target.rvPhoto = null;
    target.etNameEnterprise = null;
    target.tvFuwuEnterprise = null;
    target.ivXiayeEnterprise = null;
    target.layAddressEnterprise = null;
    target.layEnterprise = null;
    target.rvPersonal = null;
    target.etWeix = null;
    target.etName = null;
    target.tvFuwu = null;
    target.ivXiaye = null;
    target.layAddress = null;
    target.layPersonal = null;
    target.tvEnter = null;
    target.etCallEnterprise = null;
    target.etCall = null;
    target.tvTishi = null;
    target.vLine = null;
    target.layBiaoqianBusiness = null;
    target.layBiaoqian = null;
    target.layBrand = null;
    target.layKefu = null;
    target.layKefuEnterprise = null;
    target.ivCardDown = null;

    // Removing each listener drops the anonymous listener's reference to target, and the stored
    // view is released right after.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvGengai.setOnClickListener(null);
    viewTvGengai = null;
    viewRbEnterprise.setOnClickListener(null);
    viewRbEnterprise = null;
    viewRbPersonal.setOnClickListener(null);
    viewRbPersonal = null;
    viewIvBusiness.setOnClickListener(null);
    viewIvBusiness = null;
    viewLayAddressEnterprise.setOnClickListener(null);
    viewLayAddressEnterprise = null;
    viewLayAddress.setOnClickListener(null);
    viewLayAddress = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewLayKefu.setOnClickListener(null);
    viewLayKefu = null;
    viewLayKefuEnterprise.setOnClickListener(null);
    viewLayKefuEnterprise = null;
    viewIvCardDown.setOnClickListener(null);
    viewIvCardDown = null;
  }
}

/*
 * Binds the views of MySuperGroupDetailActivity's layout into the activity's fields and registers
 * five clickable views, all routed to the activity's onViewClicked; unbind reverses this.
 * Construction walks the source view once and throws on the first id that is missing or has the
 * wrong view class, so the layout must be complete before binding. The binding holds the target
 * and the five click views until unbind, which must run once. Unbind nulls every field, removes
 * each listener and leaves the instance unusable.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class MySuperGroupDetailActivity_ViewBinding implements Unbinder {
  private MySuperGroupDetailActivity target;

  /**
   * The five ClickView fields keep the clickable views themselves, so unbind can remove their
   * listeners after it has nulled the target's fields.
   */
  private View imgBackClickView;

  private View ivXialaClickView;

  private View btnEnterClickView;

  private View layLikeClickView;

  private View btnOrderClickView;

  @UiThread
  public MySuperGroupDetailActivity_ViewBinding(MySuperGroupDetailActivity target) {
    // Searches from the activity's decor view, so the content view has to be set before this
    // constructor runs; otherwise the first lookup, of img_back, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySuperGroupDetailActivity_ViewBinding(final MySuperGroupDetailActivity target, View source
  ) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or
    // mistyped, naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // Every clickable view passes itself to the same onViewClicked, so the handler must dispatch
    // on the view it gets. The debouncing wrapper ignores a click that arrives before it has
    // re-enabled after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvMainType = Utils.findRequiredViewAsType(source, R.id.tv_main_type, "field 'tvMainType'", TextView.class);
    target.tvSuilv = Utils.findRequiredViewAsType(source, R.id.tv_suilv, "field 'tvSuilv'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShuxing = Utils.findRequiredViewAsType(source, R.id.tv_shuxing, "field 'tvShuxing'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvSuilvText = Utils.findRequiredViewAsType(source, R.id.tv_suilv_text, "field 'tvSuilvText'", TextView.class);
    target.rvLogo = Utils.findRequiredViewAsType(source, R.id.rv_logo, "field 'rvLogo'", RecyclerView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvSuperGroup = Utils.findRequiredViewAsType(source, R.id.tv_super_group, "field 'tvSuperGroup'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    // tvLogo is cast to ImageView, so the view under tv_logo must be an ImageView or a subclass,
    // or binding stops here with an exception.
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", ImageView.class);
    target.tvPriceLike = Utils.findRequiredViewAsType(source, R.id.tv_price_like, "field 'tvPriceLike'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSuilvLike = Utils.findRequiredViewAsType(source, R.id.tv_suilv_like, "field 'tvSuilvLike'", TextView.class);
    target.tvNumberLike = Utils.findRequiredViewAsType(source, R.id.tv_number_like, "field 'tvNumberLike'", TextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeFahuo = Utils.findRequiredViewAsType(source, R.id.tv_time_fahuo, "field 'tvTimeFahuo'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // viewLine is taken as a plain View with no class check, so any view type under view_line is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvNeedPeople = Utils.findRequiredViewAsType(source, R.id.tv_need_people, "field 'tvNeedPeople'", TextView.class);
    // layLike is a LinearLayout. Attaching the click listener also marks it clickable, even if the
    // layout did not.
    view = Utils.findRequiredView(source, R.id.lay_like, "field 'layLike' and method 'onViewClicked'");
    target.layLike = Utils.castView(view, R.id.lay_like, "field 'layLike'", LinearLayout.class);
    layLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four lookups are required like the rest, so a layout lacking tv_shouhuo_name,
    // tv_phone, tv_address or lay_address fails binding.
    target.tvShouhuoName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_name, "field 'tvShouhuoName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layAddress = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySuperGroupDetailActivity target = this.target;
    // Clearing this.target first makes a repeated unbind throw instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.ivLogo = null;
    target.tvMainType = null;
    target.tvSuilv = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvShuxing = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvAllPrice = null;
    target.tvSuilvText = null;
    target.rvLogo = null;
    target.tvEndTime = null;
    target.tvSuperGroup = null;
    target.tvAttribute = null;
    target.tvLogo = null;
    target.tvPriceLike = null;
    target.tvOldPrice = null;
    target.tvSuilvLike = null;
    target.tvNumberLike = null;
    target.tvEnter = null;
    target.tvTime = null;
    target.btnEnter = null;
    target.tvTimeFahuo = null;
    target.imgInformation = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.tvNeedPeople = null;
    target.layLike = null;
    target.ivSuccess = null;
    target.btnOrder = null;
    target.tvShouhuoName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layAddress = null;

    // Listeners are removed through the saved click views because the target's matching fields
    // were nulled just above. Skipping this would leave the views holding listeners that capture
    // the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    ivXialaClickView.setOnClickListener(null);
    ivXialaClickView = null;
    btnEnterClickView.setOnClickListener(null);
    btnEnterClickView = null;
    layLikeClickView.setOnClickListener(null);
    layLikeClickView = null;
    btnOrderClickView.setOnClickListener(null);
    btnOrderClickView = null;
  }
}

/*
 * Connects SuperGroupConOrderActivity to its layout. The source-based constructor resolves each id
 * under source and stores the cast view in the target's field. For img_back, iv_xiala, tv_enter,
 * lay_add and lay_address it adds a debouncing listener that calls the activity's onViewClicked
 * with the tapped view. Those five views are also held here, so unbind can remove their listeners
 * once the target's fields are null. The constructor must run after the layout is inflated.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of SuperGroupConOrderActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class SuperGroupConOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Null marks the bindings as already cleared.
   */
  private SuperGroupConOrderActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * Each kept view is set at its lookup in the constructor and cleared at the end of unbind.
   */
  private View viewIvXiala;

  private View viewTvEnter;

  private View viewLayAdd;

  private View viewLayAddress;

  @UiThread
  public SuperGroupConOrderActivity_ViewBinding(SuperGroupConOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperGroupConOrderActivity_ViewBinding(final SuperGroupConOrderActivity target, View source) {
    // Stored first, so unbind can later reach every field through it.
    this.target = target;

    View view;
    // Lookup and cast are separate for clickable ids. The uncast View is kept for the listener and
    // the cast one goes to imgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops rapid repeat clicks and forwards p0, so the activity tells the
    // five sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails with the quoted description if tv_title is missing or is not a TextView.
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
    // The views from ivLogo to tvAllPrice are bound without listeners and only stored in fields.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvMainType = Utils.findRequiredViewAsType(source, R.id.tv_main_type, "field 'tvMainType'", TextView.class);
    target.tvSuilv = Utils.findRequiredViewAsType(source, R.id.tv_suilv, "field 'tvSuilv'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSuilvText = Utils.findRequiredViewAsType(source, R.id.tv_suilv_text, "field 'tvSuilvText'", TextView.class);
    target.tvShuxing = Utils.findRequiredViewAsType(source, R.id.tv_shuxing, "field 'tvShuxing'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // tv_enter is a clickable TextView sharing the same handler.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    target.tvSuperPirce = Utils.findRequiredViewAsType(source, R.id.tv_super_pirce, "field 'tvSuperPirce'", TextView.class);
    // lay_add and lay_address are both LinearLayouts made clickable as a whole. Both reach the
    // same onViewClicked, so their ids are what separates them.
    view = Utils.findRequiredView(source, R.id.lay_add, "field 'layAdd' and method 'onViewClicked'");
    target.layAdd = Utils.castView(view, R.id.lay_add, "field 'layAdd'", LinearLayout.class);
    viewLayAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameAddress = Utils.findRequiredViewAsType(source, R.id.tv_name_address, "field 'tvNameAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tvEdit is bound without a listener of its own.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    viewLayAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last field bound. It has no listener.
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable after this.target is cleared below.
    SuperGroupConOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before nulling any field makes a second unbind fail at the check above.
    this.target = null;

    // Nulls the fields in binding order, including the five clickable ones, whose views stay
    // reachable through the kept references.
    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.ivLogo = null;
    target.tvMainType = null;
    target.tvSuilv = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSuilvText = null;
    target.tvShuxing = null;
    target.tvNumber = null;
    target.tvAllPrice = null;
    target.tvEnter = null;
    target.tvTime = null;
    target.tvOrderPrice = null;
    target.tvOrderNumber = null;
    target.tvEndTime = null;
    target.tvPeopleNumber = null;
    target.tvSuperPirce = null;
    target.layAdd = null;
    target.tvNameAddress = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvEdit = null;
    target.layAddress = null;
    target.tvPayPrice = null;

    // Removing each listener breaks the link from the view, through the anonymous listener, to the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewLayAdd.setOnClickListener(null);
    viewLayAdd = null;
    viewLayAddress.setOnClickListener(null);
    viewLayAddress = null;
  }
}

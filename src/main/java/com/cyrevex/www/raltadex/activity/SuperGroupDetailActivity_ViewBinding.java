/*
 * Links SuperGroupDetailActivity to its layout. The source-based constructor finds every id under
 * source, casts it to the field's type and assigns it. It wires img_back, tv_yaoqing, tv_gengai
 * and lay_kefu to the activity's single onViewClicked through debouncing listeners. Those four
 * views are also held here, so unbind can detach their listeners after the fields are nulled. The
 * constructor must run after the layout exists.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.FlyBanner;

/**
 * Binds the view fields and click handlers of SuperGroupDetailActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class SuperGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to reject a repeated call.
   */
  private SuperGroupDetailActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * Set at lookup in the constructor and cleared at the end of unbind.
   */
  private View viewTvYaoqing;

  private View viewTvGengai;

  private View viewLayKefu;

  @UiThread
  public SuperGroupDetailActivity_ViewBinding(SuperGroupDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperGroupDetailActivity_ViewBinding(final SuperGroupDetailActivity target, View source) {
    // Stored first, so unbind can reach every field through it.
    this.target = target;

    View view;
    // The uncast View is kept for the listener, and the cast ImageView goes to imgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Filters rapid repeat clicks and forwards p0, so the activity distinguishes the four sources
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_logo is cast to the project's FlyBanner view, so the layout must declare a FlyBanner for
    // that id or the cast fails with this description.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", FlyBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rvGroup and rvComdetail are only bound as RecyclerView fields here.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.tvSuilv = Utils.findRequiredViewAsType(source, R.id.tv_suilv, "field 'tvSuilv'", TextView.class);
    // tv_yaoqing and tv_gengai are clickable TextViews sharing the same handler.
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "field 'tvYaoqing' and method 'onViewClicked'");
    target.tvYaoqing = Utils.castView(view, R.id.tv_yaoqing, "field 'tvYaoqing'", TextView.class);
    viewTvYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gengai, "field 'tvGengai' and method 'onViewClicked'");
    target.tvGengai = Utils.castView(view, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    viewTvGengai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole lay_kefu LinearLayout receives the click.
    view = Utils.findRequiredView(source, R.id.lay_kefu, "field 'layKefu' and method 'onViewClicked'");
    target.layKefu = Utils.castView(view, R.id.lay_kefu, "field 'layKefu'", LinearLayout.class);
    viewLayKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvComdetail = Utils.findRequiredViewAsType(source, R.id.rv_comdetail, "field 'rvComdetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable after this.target is cleared.
    SuperGroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvTime = null;
    target.rvGroup = null;
    target.tvSuilv = null;
    target.tvYaoqing = null;
    target.tvGengai = null;
    target.layKefu = null;
    target.rvComdetail = null;

    // Listeners are removed through the kept views, because the activity's fields are already
    // null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvYaoqing.setOnClickListener(null);
    viewTvYaoqing = null;
    viewTvGengai.setOnClickListener(null);
    viewTvGengai = null;
    viewLayKefu.setOnClickListener(null);
    viewLayKefu = null;
  }
}

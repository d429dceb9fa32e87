/*
 * Connects BankCardPayActivity's annotated fields to views found by id under a source view. Clicks
 * on img_back, lay_haier and lay_wangying are routed to its onViewClicked through
 * DebouncingOnClickListener. Binding happens once in the constructor, and unbind() later clears
 * every field and the three listeners; a second unbind() throws IllegalStateException.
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

public class BankCardPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BankCardPayActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View imgBackView;
  private View layHaierView;
  private View layWangyingView;

  @UiThread
  public BankCardPayActivity_ViewBinding(BankCardPayActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardPayActivity_ViewBinding(final BankCardPayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup that finds no view fails with a message built from this description, which
    // names the field and the click method it feeds.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // viewLine is declared as plain View, so this lookup is not cast to a narrower type.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_haier, "field 'layHaier' and method 'onViewClicked'");
    target.layHaier = Utils.castView(view, R.id.lay_haier, "field 'layHaier'", LinearLayout.class);
    layHaierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wangying, "field 'layWangying' and method 'onViewClicked'");
    target.layWangying = Utils.castView(view, R.id.lay_wangying, "field 'layWangying'", LinearLayout.class);
    layWangyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHaier = Utils.findRequiredViewAsType(source, R.id.tv_haier, "field 'tvHaier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardPayActivity target = this.target;
    // A null target means bindings were already cleared, so a second call fails here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.tvPrice = null;
    target.tvTishi = null;
    target.layHaier = null;
    target.layWangying = null;
    target.tvHaier = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layHaierView.setOnClickListener(null);
    layHaierView = null;
    layWangyingView.setOnClickListener(null);
    layWangyingView = null;
  }
}

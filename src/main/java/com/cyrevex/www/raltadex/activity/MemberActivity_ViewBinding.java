/*
 * Links a MemberActivity to thirteen views, found by resource id under one root view, and writes
 * each into an activity field. Four image views get debounced click listeners that all forward the
 * clicked view to onViewClicked. The text, list, progress and layout views are bound for display
 * only. unbind clears the thirteen fields, then removes the listeners through the four views this
 * binder kept.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of MemberActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class MemberActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeat call throw.
   */
  private MemberActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewIvGouwuche;

  private View viewImgDir;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming 'imgBack' and 'onViewClicked' if the id is missing, or
    // if castView finds a type other than ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Clicks on this or another debounced view are dropped if they arrive before the main thread
    // has run the re-enable step posted after an earlier debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers share this method, so it has to distinguish them by the view argument.
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_gouwuche, "field 'ivGouwuche' and method 'onViewClicked'");
    target.ivGouwuche = Utils.castView(view, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    viewIvGouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display views are looked up in order; if any is missing, the constructor throws before
    // imgDir below has its listener set.
    target.tvMyMoeny = Utils.findRequiredViewAsType(source, R.id.tv_my_moeny, "field 'tvMyMoeny'", TextView.class);
    target.tvPartnerMoney = Utils.findRequiredViewAsType(source, R.id.tv_partner_money, "field 'tvPartnerMoney'", TextView.class);
    target.partnersRv = Utils.findRequiredViewAsType(source, R.id.partners_rv, "field 'partnersRv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Cast to ProgressBar, so the layout view at this id must be a ProgressBar or a subclass of
    // it.
    target.moneyProgress = Utils.findRequiredViewAsType(source, R.id.money_progress, "field 'moneyProgress'", ProgressBar.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llMyMoney = Utils.findRequiredViewAsType(source, R.id.ll_my_money, "field 'llMyMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_dir, "field 'imgDir' and method 'onViewClicked'");
    target.imgDir = Utils.castView(view, R.id.img_dir, "field 'imgDir'", ImageView.class);
    viewImgDir = view;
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
    MemberActivity target = this.target;
    // Reading target into a local and nulling the field first rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.ivGouwuche = null;
    target.tvMyMoeny = null;
    target.tvPartnerMoney = null;
    target.partnersRv = null;
    target.tvEmpty = null;
    target.moneyProgress = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.llMyMoney = null;
    target.imgDir = null;

    // Listeners are removed through the kept views because the activity fields are already null.
    // Each listener captured the activity, so removing them stops the views from holding it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewIvGouwuche.setOnClickListener(null);
    viewIvGouwuche = null;
    viewImgDir.setOnClickListener(null);
    viewImgDir = null;
  }
}

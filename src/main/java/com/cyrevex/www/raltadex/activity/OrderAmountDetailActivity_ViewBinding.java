/*
 * Binds OrderAmountDetailActivity's back image, title, ivXiala image and rvOrderAmount list to its
 * fields with ButterKnife helpers, and sends clicks on the two images to onViewClicked(View). The
 * constructor throws IllegalStateException if an id is missing or holds another type. unbind()
 * runs once to null the four fields and detach both listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class OrderAmountDetailActivity_ViewBinding implements Unbinder {
  private OrderAmountDetailActivity target;

  /**
   * Saved so unbind() can remove the listener after the activity's own imgBack field has been
   * nulled.
   */
  private View imgBackView;
  private View ivXialaView;

  @UiThread
  public OrderAmountDetailActivity_ViewBinding(OrderAmountDetailActivity target) {
    // The decor view contains these ids only after the activity has set its content view, so
    // construct this afterwards.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAmountDetailActivity_ViewBinding(final OrderAmountDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rvOrderAmount gets no listener; it is only located and checked to be a RecyclerView.
    target.rvOrderAmount = Utils.findRequiredViewAsType(source, R.id.rv_order_amount, "field 'rvOrderAmount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAmountDetailActivity target = this.target;
    // Throws on a second call, because the first call sets this.target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.rvOrderAmount = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
  }
}

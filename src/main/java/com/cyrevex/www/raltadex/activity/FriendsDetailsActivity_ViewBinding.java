/*
 * Binds FriendsDetailsActivity's nine annotated view fields to views under a source view and
 * routes clicks on the back image to the no-argument onViewClicked(). unbind() can run only once.
 * It nulls target first as a guard, clears every bound field, then detaches the one listener
 * through the view reference it kept itself. The single-argument constructor uses the window's
 * decor view as the source, so it finds views only after the activity's content view is set.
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

/**
 * Binds the view fields and click handlers of FriendsDetailsActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class FriendsDetailsActivity_ViewBinding implements Unbinder {
  private FriendsDetailsActivity target;

  /**
   * Kept separately so the listener can still be removed after target.imgBack has been nulled.
   */
  private View viewImgBack;

  @UiThread
  public FriendsDetailsActivity_ViewBinding(FriendsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsDetailsActivity_ViewBinding(final FriendsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes findRequiredView, castView or findRequiredViewAsType
    // throw IllegalStateException during binding, with these descriptions in the message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument call matches the handler signature in FriendsDetailsActivity; the
        // clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_friend_icon, "field 'ivFriendIcon'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
    target.tvFriendPhone = Utils.findRequiredViewAsType(source, R.id.tv_friend_phone, "field 'tvFriendPhone'", TextView.class);
    target.tvFriendCompany = Utils.findRequiredViewAsType(source, R.id.tv_friend_company, "field 'tvFriendCompany'", TextView.class);
    target.tvFriendAddress = Utils.findRequiredViewAsType(source, R.id.tv_friend_address, "field 'tvFriendAddress'", TextView.class);
    target.tvFriendScore = Utils.findRequiredViewAsType(source, R.id.tv_friend_score, "field 'tvFriendScore'", TextView.class);
    target.rvFriendOrders = Utils.findRequiredViewAsType(source, R.id.rv_friend_orders, "field 'rvFriendOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsDetailsActivity target = this.target;
    // A second call lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivFriendIcon = null;
    target.tvFriendName = null;
    target.tvFriendPhone = null;
    target.tvFriendCompany = null;
    target.tvFriendAddress = null;
    target.tvFriendScore = null;
    target.rvFriendOrders = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

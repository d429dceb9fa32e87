/*
 * Connects UserFriendsActivity to its layout. The constructor looks up ten required views by id,
 * casts each to its field's type and stores it in the activity. It also attaches a debouncing
 * click listener to the share and back images. Both listeners call the same onViewClicked(View)
 * with the clicked view, so the activity tells them apart by the view it receives. unbind() undoes
 * all of this once; its target check is what makes a second call fail.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of UserFriendsActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class UserFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which tests it first so a second clearing throws instead of touching the
   * activity again.
   */
  private UserFriendsActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgShare;

  private View viewImgBack;

  @UiThread
  public UserFriendsActivity_ViewBinding(UserFriendsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has another type. A layout
   * change that drops or retypes one of these views therefore fails here, not later as a null
   * field in the activity.
   */
  @UiThread
  public UserFriendsActivity_ViewBinding(final UserFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views with a click handler are found untyped first, so the same instance can be cast into
    // the field and also kept in viewImgShare for unbind().
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    // The debouncing listener lets one click through and ignores further clicks until that one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.listLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'listLl'", LinearLayout.class);
    target.activityUserFriends = Utils.findRequiredViewAsType(source, R.id.activity_user_friends, "field 'activityUserFriends'", LinearLayout.class);
    target.partnersRv = Utils.findRequiredViewAsType(source, R.id.partners_rv, "field 'partnersRv'", RecyclerView.class);
    target.rankingListRv = Utils.findRequiredViewAsType(source, R.id.ranking_list_rv, "field 'rankingListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyRl'", RelativeLayout.class);
    target.containerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'containerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field itself is
    // nulled.
    UserFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgShare = null;
    target.imgInformation = null;
    target.listLl = null;
    target.activityUserFriends = null;
    target.partnersRv = null;
    target.rankingListRv = null;
    target.imgBack = null;
    target.emptyRl = null;
    target.containerRl = null;

    // Listeners are removed through the kept views because the target's fields are already null;
    // removing them drops the anonymous listeners' hold on the activity.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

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
 * Binds the view fields and click handlers of MineInviteCodeActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class MineInviteCodeActivity_ViewBinding implements Unbinder {
  private MineInviteCodeActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  @UiThread
  public MineInviteCodeActivity_ViewBinding(MineInviteCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInviteCodeActivity_ViewBinding(final MineInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMineInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite_code, "field 'tvMineInviteCode'", TextView.class);
    target.shareRv = Utils.findRequiredViewAsType(source, R.id.share_rv, "field 'shareRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvMineInviteCode = null;
    target.shareRv = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

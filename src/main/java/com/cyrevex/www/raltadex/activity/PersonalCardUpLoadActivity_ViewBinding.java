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
 * Binds the view fields and click handlers of PersonalCardUpLoadActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class PersonalCardUpLoadActivity_ViewBinding implements Unbinder {
  private PersonalCardUpLoadActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewTvShootAgain;

  private View viewTvConfirm;

  @UiThread
  public PersonalCardUpLoadActivity_ViewBinding(PersonalCardUpLoadActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCardUpLoadActivity_ViewBinding(final PersonalCardUpLoadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'imageCard'", ImageView.class);
    target.photoInfoRv = Utils.findRequiredViewAsType(source, R.id.photo_info_rv, "field 'photoInfoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shoot_again, "field 'tvShootAgain' and method 'onViewClicked'");
    target.tvShootAgain = Utils.castView(view, R.id.tv_shoot_again, "field 'tvShootAgain'", TextView.class);
    viewTvShootAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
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
    PersonalCardUpLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageCard = null;
    target.photoInfoRv = null;
    target.tvShootAgain = null;
    target.tvConfirm = null;

    viewTvShootAgain.setOnClickListener(null);
    viewTvShootAgain = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

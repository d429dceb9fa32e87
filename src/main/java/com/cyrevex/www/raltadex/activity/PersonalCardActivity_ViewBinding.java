package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of PersonalCardActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class PersonalCardActivity_ViewBinding implements Unbinder {
  private PersonalCardActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewTvConfirm;

  private View viewEmptyRl;

  private View viewImgBack;

  @UiThread
  public PersonalCardActivity_ViewBinding(PersonalCardActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCardActivity_ViewBinding(final PersonalCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalCardRv = Utils.findRequiredViewAsType(source, R.id.personal_card_rv, "field 'personalCardRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_rl, "field 'emptyRl' and method 'onViewClicked'");
    target.emptyRl = Utils.castView(view, R.id.empty_rl, "field 'emptyRl'", RelativeLayout.class);
    viewEmptyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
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
    PersonalCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.personalCardRv = null;
    target.emptyRl = null;
    target.imgBack = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewEmptyRl.setOnClickListener(null);
    viewEmptyRl = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

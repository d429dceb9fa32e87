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
 * Binds the view fields and click handlers of LuckDrawActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class LuckDrawActivity_ViewBinding implements Unbinder {
  private LuckDrawActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImageBack;

  private View viewTvUserRedbag;

  private View viewImageRule;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_redbag, "field 'tvUserRedbag' and method 'onViewClicked'");
    target.tvUserRedbag = Utils.castView(view, R.id.tv_user_redbag, "field 'tvUserRedbag'", TextView.class);
    viewTvUserRedbag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_rule, "field 'imageRule' and method 'onViewClicked'");
    target.imageRule = Utils.castView(view, R.id.image_rule, "field 'imageRule'", ImageView.class);
    viewImageRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLinearTop = Utils.findRequiredViewAsType(source, R.id.main_linear_top, "field 'mainLinearTop'", LinearLayout.class);
    target.mainLinearBottom = Utils.findRequiredViewAsType(source, R.id.main_linear_bottom, "field 'mainLinearBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.tvUserRedbag = null;
    target.imageRule = null;
    target.mainLinearTop = null;
    target.mainLinearBottom = null;

    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTvUserRedbag.setOnClickListener(null);
    viewTvUserRedbag = null;
    viewImageRule.setOnClickListener(null);
    viewImageRule = null;
  }
}

/*
 * Connects TouristsCategoryActivity's annotated fields and its click handler to views. The
 * constructor looks up each required view in the source view, assigns the fields, and routes
 * clicks on both the enter button and the refresh text to onViewClicked. unbind reverses this: it
 * nulls the fields and detaches the listeners, and a second call throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class TouristsCategoryActivity_ViewBinding implements Unbinder {
  private TouristsCategoryActivity target;

  /**
   * The two clicked views are kept here so that unbind can remove their listeners.
   */
  private View view2131296452;

  private View view2131297649;

  @UiThread
  public TouristsCategoryActivity_ViewBinding(TouristsCategoryActivity target) {
    // With no view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristsCategoryActivity_ViewBinding(final TouristsCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvTourists = Utils.findRequiredViewAsType(source, R.id.rv_tourists, "field 'rvTourists'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    view2131296452 = view;
    // The debouncing listener filters rapid repeat clicks before passing a click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristsCategoryActivity target = this.target;
    // target is cleared before anything else, so this check catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTourists = null;
    target.btnEnter = null;
    target.tvRefresh = null;
    target.layRefresh = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
  }
}

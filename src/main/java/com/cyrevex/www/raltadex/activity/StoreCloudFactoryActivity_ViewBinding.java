/*
 * Connects StoreCloudFactoryActivity's annotated fields and its click handler to views in the
 * layout. The constructor finds each required view by id, failing if one is missing, and assigns
 * it to the activity. Taps on the back and dropdown icons are sent through debouncing listeners to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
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

public class StoreCloudFactoryActivity_ViewBinding implements Unbinder {
  private StoreCloudFactoryActivity target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View view2131296725;

  /**
   * Kept so unbind can remove the dropdown icon's listener.
   */
  private View view2131296836;

  @UiThread
  public StoreCloudFactoryActivity_ViewBinding(StoreCloudFactoryActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCloudFactoryActivity_ViewBinding(final StoreCloudFactoryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296725 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCloudFactoryActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.rvClassification = null;
    target.rvCategory = null;
    target.rvStore = null;

    // Listeners are removed so the views no longer refer to the activity.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}

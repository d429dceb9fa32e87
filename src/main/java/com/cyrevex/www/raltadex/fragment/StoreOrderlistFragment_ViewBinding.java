/*
 * Binds six views of the store order list screen to fields of StoreOrderlistFragment and clears
 * them again. The constructor looks each id up in the inflated source view and casts it to the
 * expected type. unbind must follow once the view is gone.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevex.www.raltadex.R;

public class StoreOrderlistFragment_ViewBinding implements Unbinder {
  private StoreOrderlistFragment target;

  @UiThread
  public StoreOrderlistFragment_ViewBinding(StoreOrderlistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.shoppingCardSr = Utils.findRequiredViewAsType(source, R.id.shopping_card_sr, "field 'shoppingCardSr'", SmartRefreshLayout.class);
    target.enmptyRl = Utils.findRequiredViewAsType(source, R.id.enmpty_rl, "field 'enmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderlistFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.tabTitle = null;
    target.rvOrder = null;
    target.shoppingCardSr = null;
    target.enmptyRl = null;
  }
}

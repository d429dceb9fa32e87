/*
 * Connects a LogisticsDetailsFragment to its order icon, tab strip and ViewPager. The constructor
 * assigns each required view to the matching fragment field and throws if one is missing. unbind
 * nulls the three fields and works only once.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyrevex.www.raltadex.R;

public class LogisticsDetailsFragment_ViewBinding implements Unbinder {
  private LogisticsDetailsFragment target;

  @UiThread
  public LogisticsDetailsFragment_ViewBinding(LogisticsDetailsFragment target, View source) {
    this.target = target;

    target.imgOrderIcon = Utils.findRequiredViewAsType(source, R.id.img_order_icon, "field 'imgOrderIcon'", ImageView.class);
    target.indecator = Utils.findRequiredViewAsType(source, R.id.indecator, "field 'indecator'", SlidingTabLayout.class);
    target.logisticsDetailsVp = Utils.findRequiredViewAsType(source, R.id.logistics_details_vp, "field 'logisticsDetailsVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailsFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOrderIcon = null;
    target.indecator = null;
    target.logisticsDetailsVp = null;
  }
}

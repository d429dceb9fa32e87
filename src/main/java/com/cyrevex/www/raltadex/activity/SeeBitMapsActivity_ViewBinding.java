/*
 * Binds the image-gallery RecyclerView and its root LinearLayout onto a SeeBitMapsActivity, and
 * unbind nulls both fields again. Neither view gets a click listener, so this class keeps no view
 * references of its own.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class SeeBitMapsActivity_ViewBinding implements Unbinder {
  private SeeBitMapsActivity target;

  @UiThread
  public SeeBitMapsActivity_ViewBinding(SeeBitMapsActivity target) {
    // Uses the decor view so that ids anywhere in the content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeBitMapsActivity_ViewBinding(SeeBitMapsActivity target, View source) {
    this.target = target;

    target.bitmapsRv = Utils.findRequiredViewAsType(source, R.id.bitmaps_rv, "field 'bitmapsRv'", RecyclerView.class);
    target.activitySeeBitMaps = Utils.findRequiredViewAsType(source, R.id.activity_see_bit_maps, "field 'activitySeeBitMaps'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeBitMapsActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bitmapsRv = null;
    target.activitySeeBitMaps = null;
  }
}

/*
 * Connects the single text field of a SpccificationDetailAdapter.ViewHolder to its view by id,
 * throwing if it is missing or not a TextView, and nulls it on unbind.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class SpccificationDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpccificationDetailAdapter.ViewHolder target;

  @UiThread
  public SpccificationDetailAdapter$ViewHolder_ViewBinding(SpccificationDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSpecificationDetail = Utils.findRequiredViewAsType(source, R.id.tv_specification_detail, "field 'tvSpecificationDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpccificationDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSpecificationDetail = null;

    this.target = null;
  }
}

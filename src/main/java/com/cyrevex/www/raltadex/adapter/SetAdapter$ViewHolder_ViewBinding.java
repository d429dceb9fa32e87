/*
 * Connects the two text fields of a SetAdapter.ViewHolder to their views in a settings row by id
 * and type, throwing if either is missing, and nulls them on unbind.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class SetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetAdapter.ViewHolder target;

  @UiThread
  public SetAdapter$ViewHolder_ViewBinding(SetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'tvFunctionName'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_szie, "field 'tvCacheSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, since the first leaves target null after clearing both fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFunctionName = null;
    target.tvCacheSize = null;

    this.target = null;
  }
}

/*
 * Connects CompletedOderFragment's RecyclerView and empty-state layout fields to views in the
 * inflated layout, and clears them again on unbind. The constructor does a required, typed lookup
 * by id for each field. unbind nulls the target and both fields, and a second call throws
 * IllegalStateException.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class CompletedOderFragment_ViewBinding implements Unbinder {
  private CompletedOderFragment target;

  @UiThread
  public CompletedOderFragment_ViewBinding(CompletedOderFragment target, View source) {
    this.target = target;

    target.completedRv = Utils.findRequiredViewAsType(source, R.id.completed_rv, "field 'completedRv'", RecyclerView.class);
    target.enmptyRl = Utils.findRequiredViewAsType(source, R.id.enmpty_rl, "field 'enmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedOderFragment target = this.target;
    // The stored target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completedRv = null;
    target.enmptyRl = null;
  }
}

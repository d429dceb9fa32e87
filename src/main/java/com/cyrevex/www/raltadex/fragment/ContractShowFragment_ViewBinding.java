/*
 * Fills ContractShowFragment's view fields when ButterKnife binds it: the constructor looks up
 * contract_wv and myProgressBar in the inflated view and fails if either is missing or of another
 * type. unbind nulls both fields and works only once; a second call throws IllegalStateException
 * because target is already cleared.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class ContractShowFragment_ViewBinding implements Unbinder {
  private ContractShowFragment target;

  @UiThread
  public ContractShowFragment_ViewBinding(ContractShowFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.contract_wv, "field 'webView'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.myProgressBar = null;
  }
}

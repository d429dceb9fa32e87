/*
 * Binds the contract screen's back and information icons, title text and contract image onto a
 * SeeContractAtivity, and releases them in unbind. No click listeners are attached, so there are
 * no extra view fields to clear.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class SeeContractAtivity_ViewBinding implements Unbinder {
  private SeeContractAtivity target;

  @UiThread
  public SeeContractAtivity_ViewBinding(SeeContractAtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeContractAtivity_ViewBinding(SeeContractAtivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatch between
    // layout and fields shows up at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iamgeContract = Utils.findRequiredViewAsType(source, R.id.iamge_contract, "field 'iamgeContract'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeContractAtivity target = this.target;
    // Rejects a repeated unbind; target is nulled before the fields so the check works on the next
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.iamgeContract = null;
  }
}

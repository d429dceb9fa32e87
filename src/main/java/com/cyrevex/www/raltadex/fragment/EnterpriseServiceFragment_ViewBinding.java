/*
 * Connects EnterpriseServiceFragment's view fields. The constructor looks up five views by id
 * under source and stores them in the target's fields, and unbind() sets those fields back to
 * null. No click listeners are attached, so unbind has nothing else to release.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields of EnterpriseServiceFragment to the views under the given source. unbind()
 * clears them again and throws when called a second time.
 */
public class EnterpriseServiceFragment_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind. A null here is how a repeated unbind is detected.
   */
  private EnterpriseServiceFragment target;

  @UiThread
  public EnterpriseServiceFragment_ViewBinding(EnterpriseServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has a
    // different type, so the layout must contain all five ids.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The line view is kept as a plain View, so no cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.qualificationCertificationLv = Utils.findRequiredViewAsType(source, R.id.qualification_certification_lv, "field 'qualificationCertificationLv'", ListView.class);
    target.rvEnterprice = Utils.findRequiredViewAsType(source, R.id.rv_enterprice, "field 'rvEnterprice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled. Any later unbind then fails at the check
    // above instead of running again.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.qualificationCertificationLv = null;
    target.rvEnterprice = null;
  }
}

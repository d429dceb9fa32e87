/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor fills each field by id, and unbind nulls them all.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.StateButton;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  /**
   * Each lookup fails with the quoted field name if the id is missing from the layout or has
   * another view type.
   */
  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.categorycRv = Utils.findRequiredViewAsType(source, R.id.categoryc_rv, "field 'categorycRv'", RecyclerView.class);
    target.seriesRv = Utils.findRequiredViewAsType(source, R.id.series_rv, "field 'seriesRv'", RecyclerView.class);
    target.btnComplex = Utils.findRequiredViewAsType(source, R.id.btn_complex, "field 'btnComplex'", StateButton.class);
    target.btnSale = Utils.findRequiredViewAsType(source, R.id.btn_sale, "field 'btnSale'", StateButton.class);
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", StateButton.class);
    target.cbDesign = Utils.findRequiredViewAsType(source, R.id.cb_design, "field 'cbDesign'", CheckBox.class);
    target.cbStandard = Utils.findRequiredViewAsType(source, R.id.cb_standard, "field 'cbStandard'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categorycRv = null;
    target.seriesRv = null;
    target.btnComplex = null;
    target.btnSale = null;
    target.btnPrice = null;
    target.cbDesign = null;
    target.cbStandard = null;
  }
}

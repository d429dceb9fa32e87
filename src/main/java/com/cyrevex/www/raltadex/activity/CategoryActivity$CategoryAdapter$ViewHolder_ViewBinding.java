/*
 * Butter Knife binding for a category grid row holder: the constructor finds the required TextView
 * tv_shuxing_child in the row view and stores it in the holder. unbind clears both the stored
 * holder reference and that field.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class CategoryActivity$CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryActivity.CategoryAdapter.ViewHolder target;

  @UiThread
  public CategoryActivity$CategoryAdapter$ViewHolder_ViewBinding(
      CategoryActivity.CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvShuxingChild = Utils.findRequiredViewAsType(source, R.id.tv_shuxing_child, "field 'tvShuxingChild'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity.CategoryAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShuxingChild = null;
  }
}

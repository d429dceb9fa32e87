/*
 * Binds the search screen's views from a root view onto fields of a SearchOrderActivity. Clicks on
 * four of them (back, search, delete and the empty-state image) all go to the activity's single
 * onViewClicked handler. The constructors look up each view by id, cast it and store it, and keep
 * the clickable views in private fields. Later, unbind nulls the activity's fields and removes
 * those listeners, and after that the instance holds no references.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * 搜索页面
 */

public class SearchOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SearchOrderActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listener after nulling
   * those fields.
   */
  private View imgBackView;
  private View tvSearchView;
  private View tvDeleteView;
  private View ivNullView;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if the id is absent, so a missing
    // view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    // The layout element with this id must be an ImageView, or castView throws.
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layMoren = Utils.findRequiredViewAsType(source, R.id.lay_moren, "field 'layMoren'", LinearLayout.class);
    target.rvRecently = Utils.findRequiredViewAsType(source, R.id.rv_recently, "field 'rvRecently'", RecyclerView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.layoutMeiyN = Utils.findRequiredViewAsType(source, R.id.layout_meiy_n, "field 'layoutMeiyN'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_null, "field 'ivNull' and method 'onViewClicked'");
    target.ivNull = Utils.castView(view, R.id.iv_null, "field 'ivNull'", ImageView.class);
    ivNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // A second unbind call lands here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etSearch = null;
    target.laySearch = null;
    target.tvSearch = null;
    target.tvDelete = null;
    target.layMoren = null;
    target.rvRecently = null;
    target.rvGoodsList = null;
    target.layoutMeiyN = null;
    target.ivNull = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep holding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivNullView.setOnClickListener(null);
    ivNullView = null;
  }
}

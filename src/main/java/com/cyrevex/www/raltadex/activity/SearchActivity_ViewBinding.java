/*
 * Binds the SearchActivity views by id into the activity's fields and sends clicks on four of them
 * to onViewClicked: the back image, the search field, the search text and the delete image. unbind
 * nulls every field, detaches those four listeners through the private View references, and
 * refuses a second call. The lookups throw on a missing id or a mismatched type, which stops
 * binding at the first failure.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View imgBackView;
  private View etSearchView;
  private View tvSearchView;
  private View tvDeleteView;

  /**
   * Uses the decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The EditText gets a click listener as well, so taps on the search box reach onViewClicked.
    // This comes on top of the normal focus and typing behaviour, not in place of it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding are fetched and cast in a single call, and no View field is
    // kept for them.
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    // The tvDelete field holds an ImageView, and castView throws if the view with id tv_delete is
    // any other type.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    tvDeleteView = view;
    // The debounced listener captures the final target, so the activity stays reachable through
    // this view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Three RecyclerViews are located in total (rvHot, rvRecently, rvGoodsList). Their adapters
    // and layout managers are set elsewhere.
    target.layMoren = Utils.findRequiredViewAsType(source, R.id.lay_moren, "field 'layMoren'", LinearLayout.class);
    target.rvRecently = Utils.findRequiredViewAsType(source, R.id.rv_recently, "field 'rvRecently'", RecyclerView.class);
    target.laySearchAll = Utils.findRequiredViewAsType(source, R.id.lay_search_all, "field 'laySearchAll'", LinearLayout.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    // The last four lookups fetch ivLogoNull, tvContentNull, tvEnterNull and layNullNetwork. None
    // of them is click-bound here, so any interaction with them is wired up by the activity
    // itself.
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    target.tvEnterNull = Utils.findRequiredViewAsType(source, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Checking target before any clearing means a duplicate call throws and leaves no state
    // half-reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etSearch = null;
    target.laySearch = null;
    target.tvSearch = null;
    target.tvHot = null;
    target.rvHot = null;
    target.tvDelete = null;
    target.layMoren = null;
    target.rvRecently = null;
    target.laySearchAll = null;
    target.rvGoodsList = null;
    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.layNullNetwork = null;

    // Only the four click-bound views need their listener removed, because the other lookups
    // attached nothing.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}

/*
 * Connects a Home2Fragment to the views of its inflated layout. The constructor looks up each
 * required view in source and stores it in the matching fragment field. Seven of those views also
 * receive debouncing click listeners that all forward to target.onViewClicked, and the same seven
 * are kept in private fields. unbind clears the fragment fields and detaches those listeners, and
 * it may be called only once.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.FlyBanner;

public class Home2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the bindings as already cleared.
   */
  private Home2Fragment target;

  /**
   * Each of the seven View fields keeps one clickable view, so unbind can remove its listener
   * without another lookup.
   */
  private View view2131297485;

  private View view2131296694;

  private View view2131296932;

  private View view2131296704;

  private View view2131296947;

  private View view2131297414;

  private View view2131297015;

  /**
   * Must run on the main thread; a missing view or a view of the wrong type makes the lookup throw
   * with the quoted field description.
   */
  @UiThread
  public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
    this.target = target;

    // A reused local for views that need a listener as well as a field.
    View view;
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    // Lookup and cast are separate steps here so that the uncast View can receive the listener;
    // the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    view2131297485 = view;
    // Debouncing drops rapid repeat taps, and the listener forwards the clicked view to the
    // fragment's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step and get no stored reference.
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", FlyBanner.class);
    view = Utils.findRequiredView(source, R.id.image_class, "field 'imageClass' and method 'onViewClicked'");
    target.imageClass = Utils.castView(view, R.id.image_class, "field 'imageClass'", TextView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "field 'laySearch' and method 'onViewClicked'");
    target.laySearch = Utils.castView(view, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_message, "field 'imageMessage' and method 'onViewClicked'");
    target.imageMessage = Utils.castView(view, R.id.image_message, "field 'imageMessage'", TextView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", LinearLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.layTable = Utils.findRequiredViewAsType(source, R.id.lay_table, "field 'layTable'", LinearLayout.class);
    target.categoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'categoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_tuijian, "field 'layTuijian' and method 'onViewClicked'");
    target.layTuijian = Utils.castView(view, R.id.lay_tuijian, "field 'layTuijian'", LinearLayout.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvTuijian'", RecyclerView.class);
    target.scAll = Utils.findRequiredViewAsType(source, R.id.sc_all, "field 'scAll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pre_sell_more, "field 'llPreSellMore' and method 'onViewClicked'");
    target.llPreSellMore = Utils.castView(view, R.id.ll_pre_sell_more, "field 'llPreSellMore'", LinearLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preSellRv = Utils.findRequiredViewAsType(source, R.id.pre_sell_rv, "field 'preSellRv'", RecyclerView.class);
    target.llPreSell = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell, "field 'llPreSell'", LinearLayout.class);
  }

  /**
   * Undoes the constructor; the fragment's onDestroyView typically calls it so that the fields do
   * not outlive the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    Home2Fragment target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.layNullNetwork = null;
    target.banner = null;
    target.imageClass = null;
    target.laySearch = null;
    target.imageMessage = null;
    target.headerRl = null;
    target.tabTitle = null;
    target.layTable = null;
    target.categoryRv = null;
    target.layTuijian = null;
    target.rvTuijian = null;
    target.scAll = null;
    target.tvCategory = null;
    target.llPreSellMore = null;
    target.preSellRv = null;
    target.llPreSell = null;

    // Detaching each listener stops the view from calling into the fragment after unbinding; the
    // reference is then dropped.
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
  }
}

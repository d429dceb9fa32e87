/*
 * Connects a fragment's view fields to the widgets inside a given root view and routes clicks on
 * five of them to the fragment's onViewClicked handler. The constructor does all lookups and
 * listener wiring at once, and unbind later reverses it. Between the two calls, the class holds
 * the fragment and the five clickable views, so that unbind can null the fragment's fields and
 * detach each listener exactly once.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class ClassificationGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private ClassificationGoodsFragment target;

  /**
   * The five clickable views are kept here as well as on the fragment, because unbind nulls the
   * fragment's fields before it detaches these listeners.
   */
  private View tvEnterNullView;
  private View tvDingzhiView;
  private View ivMallView;
  private View tvAllView;
  private View ivTopView;

  /**
   * Must run on the UI thread. Each required lookup fails with an exception whose message names
   * the field if the id is absent from source or the widget has the wrong type, so the layout must
   * contain every id below.
   */
  @UiThread
  public ClassificationGoodsFragment_ViewBinding(final ClassificationGoodsFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable widget: it is found once, cast into the fragment field, remembered
    // for unbind, then given its listener.
    View view;
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    tvEnterNullView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable widgets call this same method, so the fragment must tell them apart
        // from clickedView, typically by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dingzhi, "field 'tvDingzhi' and method 'onViewClicked'");
    target.tvDingzhi = Utils.castView(view, R.id.tv_dingzhi, "field 'tvDingzhi'", TextView.class);
    tvDingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.layTable = Utils.findRequiredViewAsType(source, R.id.lay_table, "field 'layTable'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_mall, "field 'ivMall' and method 'onViewClicked'");
    target.ivMall = Utils.castView(view, R.id.iv_mall, "field 'ivMall'", ImageView.class);
    ivMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", TabLayout.class);
    target.layTabCategory = Utils.findRequiredViewAsType(source, R.id.lay_tab_category, "field 'layTabCategory'", LinearLayout.class);
    // Kept as a plain View with no cast, so any widget type with this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Meant to be called once per binding; subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassificationGoodsFragment target = this.target;
    // A second call fails here instead of silently nulling fields that a newer binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.layNullNetwork = null;
    target.tvTitle = null;
    target.tvDingzhi = null;
    target.tabTitle = null;
    target.layTable = null;
    target.rvGoods = null;
    target.ivMall = null;
    target.tabCategory = null;
    target.layTabCategory = null;
    target.vLine = null;
    target.tvAll = null;
    target.layAll = null;
    target.layTop = null;
    target.ivTop = null;

    // Each anonymous listener captures the fragment, so clearing them stops these views from
    // keeping the fragment reachable after unbinding.
    tvEnterNullView.setOnClickListener(null);
    tvEnterNullView = null;
    tvDingzhiView.setOnClickListener(null);
    tvDingzhiView = null;
    ivMallView.setOnClickListener(null);
    ivMallView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}

/*
 * Connects CustomEditorActivity's view fields to views looked up by id, either in the activity's
 * window decor view or in a given root, and routes clicks on img_back and iv_xiala to the
 * activity's onViewClicked. unbind undoes this: it nulls every bound field, detaches both click
 * listeners and refuses a second call.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.FlyBanner;

public class CustomEditorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private CustomEditorActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners later.
   */
  private View imgBackView;

  private View ivXialaView;

  @UiThread
  public CustomEditorActivity_ViewBinding(CustomEditorActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomEditorActivity_ViewBinding(final CustomEditorActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view; it appears in the error
    // raised when the id is missing from the root.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Forwards the clicked view, so the activity's switch on getId can tell img_back from
    // iv_xiala.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", FlyBanner.class);
    target.frLayout = Utils.findRequiredViewAsType(source, R.id.fr_layout, "field 'frLayout'", FrameLayout.class);
    target.tvGoodSele = Utils.findRequiredViewAsType(source, R.id.tv_good_sele, "field 'tvGoodSele'", TextView.class);
    target.tvGoodMaterial = Utils.findRequiredViewAsType(source, R.id.tv_good_material, "field 'tvGoodMaterial'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEditorActivity target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.ivBanner = null;
    target.frLayout = null;
    target.tvGoodSele = null;
    target.tvGoodMaterial = null;
    target.rvGoods = null;
    target.tvEnter = null;

    // The listeners are removed through the saved view references, because the target fields are
    // already null at this point.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
  }
}

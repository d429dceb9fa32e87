/*
 * Links DeliveryDateDetailActivity's @BindView fields and its onViewClicked handler to views in
 * the inflated layout. The constructor finds each id under a source view and casts it to the
 * field's type. For img_back, iv_xiala and tv_enter_null it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this by nulling the
 * fields and detaching those listeners, and it throws IllegalStateException if called a second
 * time.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class DeliveryDateDetailActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private DeliveryDateDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View imgBackView;

  private View ivXialaView;

  private View tvEnterNullView;

  @UiThread
  public DeliveryDateDetailActivity_ViewBinding(DeliveryDateDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDateDetailActivity_ViewBinding(final DeliveryDateDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the description names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a burst of rapid clicks after the first, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // viewLine is bound as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvDelivery = Utils.findRequiredViewAsType(source, R.id.rv_delivery, "field 'rvDelivery'", RecyclerView.class);
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    tvEnterNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDateDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.rvDelivery = null;
    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.layNullNetwork = null;

    // Detaching the listeners means these views no longer hold callbacks that reference the
    // cleared target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
    tvEnterNullView.setOnClickListener(null);
    tvEnterNullView = null;
  }
}

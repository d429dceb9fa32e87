/*
 * Connects BrandAgentActivity's annotated view fields to the views found by id under a root view.
 * It routes clicks on img_back and iv_xiala to the activity's onViewClicked, and unbind reverses
 * this so the activity and its views no longer reference each other.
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

public class BrandAgentActivity_ViewBinding implements Unbinder {
  private BrandAgentActivity target;

  private View imgBackView;

  private View ivXialaView;

  @UiThread
  public BrandAgentActivity_ViewBinding(BrandAgentActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandAgentActivity_ViewBinding(final BrandAgentActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the root has no view with this id; the
    // later fields use the same required lookup.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so unbind can remove the click listener from this view.
    imgBackView = view;
    // Click listener that filters rapid repeated clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.brandAgentRv = Utils.findRequiredViewAsType(source, R.id.brand_agent_rv, "field 'brandAgentRv'", RecyclerView.class);
    target.activityBrandAgent = Utils.findRequiredViewAsType(source, R.id.activity_brand_agent, "field 'activityBrandAgent'", LinearLayout.class);
    target.brandAgentRvList = Utils.findRequiredViewAsType(source, R.id.brand_agent_rv_list, "field 'brandAgentRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutMeiy = Utils.findRequiredViewAsType(source, R.id.layout_meiy, "field 'layoutMeiy'", LinearLayout.class);
    target.layYou = Utils.findRequiredViewAsType(source, R.id.lay_you, "field 'layYou'", LinearLayout.class);
    target.layoutMeiyN = Utils.findRequiredViewAsType(source, R.id.layout_meiy_n, "field 'layoutMeiyN'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAgentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in the activity so it stops holding view references.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgInformation = null;
    target.brandAgentRv = null;
    target.activityBrandAgent = null;
    target.brandAgentRvList = null;
    target.ivXiala = null;
    target.layoutMeiy = null;
    target.layYou = null;
    target.layoutMeiyN = null;

    // Removes the listeners so the views stop referencing the activity through onViewClicked.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
  }
}

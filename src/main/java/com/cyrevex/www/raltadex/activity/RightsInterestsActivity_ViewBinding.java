/*
 * Connects the views of RightsInterestsActivity's layout to fields of that activity and sends taps
 * on imgBack, ivXiala and layEnter to its onViewClicked(View). The constructor resolves each id
 * under a source view and keeps the three clickable views so unbind() can detach their listeners.
 * unbind() also nulls the seven activity fields and may be called only once.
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

public class RightsInterestsActivity_ViewBinding implements Unbinder {
  private RightsInterestsActivity target;

  private View imgBackClickable;
  private View ivXialaClickable;
  private View layEnterClickable;

  @UiThread
  public RightsInterestsActivity_ViewBinding(RightsInterestsActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightsInterestsActivity_ViewBinding(final RightsInterestsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked, which must distinguish the views by v's
        // id.
        target.onViewClicked(v);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine is kept as a plain View, so no cast check is made and any widget with this id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.lay_enter, "field 'layEnter' and method 'onViewClicked'");
    target.layEnter = Utils.castView(view, R.id.lay_enter, "field 'layEnter'", LinearLayout.class);
    layEnterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMyTeam = Utils.findRequiredViewAsType(source, R.id.rv_my_team, "field 'rvMyTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsInterestsActivity target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.viewLine = null;
    target.layEnter = null;
    target.rvMyTeam = null;

    // Removing the listeners drops the handlers that capture the activity.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    ivXialaClickable.setOnClickListener(null);
    ivXialaClickable = null;
    layEnterClickable.setOnClickListener(null);
    layEnterClickable = null;
  }
}

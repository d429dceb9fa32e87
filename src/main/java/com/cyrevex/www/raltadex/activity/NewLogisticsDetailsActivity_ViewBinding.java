/*
 * Connects NewLogisticsDetailsActivity's annotated fields to views found by id under a source
 * view, which defaults to the window's decor view. The back and arrow views get debouncing click
 * listeners that forward the clicked view to the activity's onViewClicked, which switches on its
 * id. unbind clears every bound field and both listeners, and a second call throws because the
 * target is already null.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class NewLogisticsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewLogisticsDetailsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296725;

  private View view2131296836;

  @UiThread
  public NewLogisticsDetailsActivity_ViewBinding(NewLogisticsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLogisticsDetailsActivity_ViewBinding(final NewLogisticsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so one handler can tell the back button from the arrow
        // icon.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLogisticsDetailsActivity target = this.target;
    // Refuses a second unbind instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.rvLogistics = null;
    target.imgInformation = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.tvAllCount = null;

    // Removing the listeners drops the listeners' references to the activity.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}

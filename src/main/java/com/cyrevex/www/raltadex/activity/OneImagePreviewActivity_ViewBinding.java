/*
 * Connects OneImagePreviewActivity's annotated fields to views found by id under a source view,
 * which defaults to the window's decor view. The back button is the only view given a listener: a
 * debouncing click listener that calls the activity's onViewClicked, which takes no argument.
 * unbind nulls every bound field and removes that listener, and throws if the bindings were
 * already cleared.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

import uk.co.senab.photoview.PhotoView;

public class OneImagePreviewActivity_ViewBinding implements Unbinder {
  private OneImagePreviewActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131296725;

  @UiThread
  public OneImagePreviewActivity_ViewBinding(OneImagePreviewActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneImagePreviewActivity_ViewBinding(final OneImagePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout has no back button.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.pvItem = Utils.findRequiredViewAsType(source, R.id.pv_item, "field 'pvItem'", PhotoView.class);
    target.pbItem = Utils.findRequiredViewAsType(source, R.id.pb_item, "field 'pbItem'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneImagePreviewActivity target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.pvItem = null;
    target.pbItem = null;

    // Removes the listener so the back button no longer refers to the activity.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}

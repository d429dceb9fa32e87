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

/**
 * Binds the view fields and click handlers of IMImageActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class IMImageActivity_ViewBinding implements Unbinder {
  private IMImageActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  @UiThread
  public IMImageActivity_ViewBinding(IMImageActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMImageActivity_ViewBinding(final IMImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    target.pbItem = Utils.findRequiredViewAsType(source, R.id.pb_item, "field 'pbItem'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.pv = null;
    target.pbItem = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

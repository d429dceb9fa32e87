/*
 * Connects EveryDayPirceFragment's views and clicks. The constructor finds five views by id under
 * source and stores them in the target's fields. It sends clicks on the back image and the confirm
 * text to the same onViewClicked(View). unbind() nulls the fields, then detaches both listeners
 * through the views it kept itself.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of EveryDayPirceFragment to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class EveryDayPirceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  private EveryDayPirceFragment target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * Kept for the same reason as viewImgBack.
   */
  private View viewTvConfirm;

  @UiThread
  public EveryDayPirceFragment_ViewBinding(final EveryDayPirceFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views, the lookup and the cast are split so the raw View can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // A DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. It is the only thing that tells the two clicks apart inside the
        // shared handler.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pirceWv = Utils.findRequiredViewAsType(source, R.id.pirce_wv, "field 'pirceWv'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    // The local view variable is reused. Its previous value is already kept in viewImgBack.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDayPirceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.pirceWv = null;
    target.myProgressBar = null;
    target.tvConfirm = null;

    // Listeners are removed through the kept views, because the target's fields were nulled just
    // above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

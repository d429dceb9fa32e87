/*
 * Connects WebActivity to its layout. The constructor looks up ten required views, stores each in
 * the activity's matching field, and puts a debouncing click listener on four of them: the back
 * image, ivXiala, imShare and tvEnter. All four listeners call one onViewClicked(View) with the
 * clicked view, so the activity must branch on that view. unbind() clears the fields, then removes
 * the four listeners through the views kept here; a second call throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of WebActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value here marks the bindings as already cleared.
   */
  private WebActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewImShare;

  private View viewTvEnter;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup below throws if the id is missing or the view has another type. After this returns,
   * every bound field holds a view of the declared type.
   */
  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first, so the same view can be cast into the field and
    // also kept for unbind().
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener ignores clicks that arrive before the previous one is handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is taken as a plain View, so any view type under view_line fits.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.im_share, "field 'imShare' and method 'onViewClicked'");
    target.imShare = Utils.castView(view, R.id.im_share, "field 'imShare'", ImageView.class);
    viewImShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    // The view under tv_enter must be a Button for this cast to pass.
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", Button.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layEnter = Utils.findRequiredViewAsType(source, R.id.lay_enter, "field 'layEnter'", LinearLayout.class);
    target.layCb = Utils.findRequiredViewAsType(source, R.id.lay_cb, "field 'layCb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.viewLine = null;
    target.webview = null;
    target.imShare = null;
    target.checkbox = null;
    target.tvEnter = null;
    target.layEnter = null;
    target.layCb = null;

    // The anonymous listeners reference the activity, so they are removed from the kept views;
    // otherwise the views would keep the activity reachable.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewImShare.setOnClickListener(null);
    viewImShare = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
  }
}

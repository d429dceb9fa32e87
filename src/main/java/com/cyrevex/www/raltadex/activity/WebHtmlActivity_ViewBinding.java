/*
 * Binds WebHtmlActivity's views. The constructor finds the back button, title and web view by id,
 * failing if any is missing, and routes back clicks to onViewClicked through a debouncing
 * listener. unbind clears these fields and the click listener and may be called only once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.WebViewUtil;

public class WebHtmlActivity_ViewBinding implements Unbinder {
  private WebHtmlActivity target;

  private View view2131296725;

  @UiThread
  public WebHtmlActivity_ViewBinding(WebHtmlActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebHtmlActivity_ViewBinding(final WebHtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The back view is kept so unbind can remove its click listener.
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebViewUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebHtmlActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.webview = null;

    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}

package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of EveryDayPirceActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class EveryDayPirceActivity_ViewBinding implements Unbinder {
  private EveryDayPirceActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewBtnInquiry;

  @UiThread
  public EveryDayPirceActivity_ViewBinding(EveryDayPirceActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDayPirceActivity_ViewBinding(final EveryDayPirceActivity target, View source) {
    this.target = target;

    View view;
    target.activityEveryDayPirce = Utils.findRequiredViewAsType(source, R.id.activity_every_day_pirce, "field 'activityEveryDayPirce'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_inquiry, "field 'btnInquiry' and method 'onViewClicked'");
    target.btnInquiry = Utils.castView(view, R.id.btn_inquiry, "field 'btnInquiry'", Button.class);
    viewBtnInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceWv = Utils.findRequiredViewAsType(source, R.id.pirce_wv, "field 'priceWv'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDayPirceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityEveryDayPirce = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.btnInquiry = null;
    target.priceWv = null;
    target.myProgressBar = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnInquiry.setOnClickListener(null);
    viewBtnInquiry = null;
  }
}

/*
 * Connects ContractActivity to its layout. The constructor looks up nine views by id under a root
 * view and writes each one into a field of the activity. Three of them, img_back, iv_xiala and
 * btn_sign_contract, get debounced click listeners that forward to the activity's single
 * onViewClicked(View). The binding holds the activity and the three clicked views until unbind(),
 * which nulls the activity's fields and detaches the listeners. Construct it only once the views
 * exist, and call unbind() at most once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of ContractActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ContractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). A null value is the only marker that the
   * bindings were already cleared.
   */
  private ContractActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewBtnSignContract;

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException if the id is absent under source or the
    // view has another type. The quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched as a plain View first. That lets one reference be cast into the
    // field and also be kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind() sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked must branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    target.btnRl = Utils.findRequiredViewAsType(source, R.id.btn_rl, "field 'btnRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_contract, "field 'btnSignContract' and method 'onViewClicked'");
    target.btnSignContract = Utils.castView(view, R.id.btn_sign_contract, "field 'btnSignContract'", Button.class);
    viewBtnSignContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateOrder = Utils.findRequiredViewAsType(source, R.id.tv_create_order, "field 'tvCreateOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // A second call finds target already null and fails here, rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.webview = null;
    target.myProgressBar = null;
    target.ivXiala = null;
    target.ivGouwuche = null;
    target.btnRl = null;
    target.btnSignContract = null;
    target.tvCreateOrder = null;

    // Only the three clickable views are detached, because the other six never had a listener set
    // by this class.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewBtnSignContract.setOnClickListener(null);
    viewBtnSignContract = null;
  }
}

/*
 * Binds MyContractActivity's back image, title, ivXiala image, enter button, WebView and PDFView
 * to its fields with ButterKnife helpers. Clicks on the back image, ivXiala and the enter button
 * all go to the one onViewClicked(View), which receives the clicked view. The constructor throws
 * IllegalStateException if any id is missing or holds another view type. unbind() then nulls the
 * fields, removes the three listeners, and may run only once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.cyrevex.www.raltadex.R;

public class MyContractActivity_ViewBinding implements Unbinder {
  private MyContractActivity target;

  private View imgBackView;
  private View ivXialaView;
  /**
   * Like the other listener-holding fields, kept so unbind() can detach the listener after
   * target.btnEnter is already null.
   */
  private View btnEnterView;

  @UiThread
  public MyContractActivity_ViewBinding(MyContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContractActivity_ViewBinding(final MyContractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks that the id exists; castView on the next line checks the type,
    // and each names the field in its error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.wbContract = Utils.findRequiredViewAsType(source, R.id.wb_contract, "field 'wbContract'", WebView.class);
    // PDFView comes from the pdfview library, so the layout must declare that class at
    // pdf_contract or the type check throws.
    target.pdfContract = Utils.findRequiredViewAsType(source, R.id.pdf_contract, "field 'pdfContract'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.btnEnter = null;
    target.wbContract = null;
    target.pdfContract = null;

    // The anonymous listeners capture target, so leaving them on views that outlive the activity
    // would keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}

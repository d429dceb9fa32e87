/*
 * Connects ContractSuccessActivity to its layout. The constructor binds seven views by id under a
 * root view into the activity's fields. Four of them, img_back, tv_order, tv_contract and
 * iv_xiala, get debounced listeners that all call onViewClicked(View) with the clicked view. The
 * binding retains the activity and the four clicked views until unbind(). That method nulls every
 * bound field, then removes the four listeners, and fails if it has already been called.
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

/**
 * Binds the view fields and click handlers of ContractSuccessActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ContractSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor. A null value here means unbind() has already run.
   */
  private ContractSuccessActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewTvOrder;

  private View viewTvContract;

  private View viewIvXiala;

  @UiThread
  public ContractSuccessActivity_ViewBinding(ContractSuccessActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractSuccessActivity_ViewBinding(final ContractSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped so the same view can be cast into imgBack and kept in viewImgBack. A missing
    // id throws with the quoted text.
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
    // viewLine is looked up without a type, so any View class under view_line is accepted and no
    // cast check happens.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // tv_order is a TextView, and setting a listener makes it clickable. Its clicks land in the
    // same onViewClicked as the others.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    viewTvContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvConfirm is bound as a field only. No listener is attached, so it has no saved view.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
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
    ContractSuccessActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.tvOrder = null;
    target.tvContract = null;
    target.tvConfirm = null;
    target.ivXiala = null;

    // Detaching each listener releases the activity reference it captured, which the view was
    // holding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvContract.setOnClickListener(null);
    viewTvContract = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
  }
}

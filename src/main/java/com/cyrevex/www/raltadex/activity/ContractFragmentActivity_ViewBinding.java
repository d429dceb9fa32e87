/*
 * Connects ContractFragmentActivity to its layout. The constructor finds seven views by id under a
 * root view and stores each one in a field of the activity. Four of them, img_back,
 * btn_sign_contract, iv_xiala and iv_gouwuche, get debounced listeners that all forward to
 * onViewClicked(View). The binding keeps the activity and those four views so that unbind() can
 * null the activity's fields and then remove each listener. A second unbind() throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the view fields and click handlers of ContractFragmentActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class ContractFragmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. unbind() copies it into a local and nulls it before
   * clearing anything.
   */
  private ContractFragmentActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewBtnSignContract;

  private View viewIvXiala;

  private View viewIvGouwuche;

  @UiThread
  public ContractFragmentActivity_ViewBinding(ContractFragmentActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractFragmentActivity_ViewBinding(final ContractFragmentActivity target, View source) {
    this.target = target;

    View view;
    // The pager and the tab layout are only stored as fields; nothing in this class links the two.
    target.contractVp = Utils.findRequiredViewAsType(source, R.id.contract_vp, "field 'contractVp'", ViewPager.class);
    target.contractCtl = Utils.findRequiredViewAsType(source, R.id.contract_ctl, "field 'contractCtl'", SlidingTabLayout.class);
    // The view is looked up once as a plain View, cast for the field, and saved for unbind(). A
    // missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell these four sources apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_contract, "field 'btnSignContract' and method 'onViewClicked'");
    target.btnSignContract = Utils.castView(view, R.id.btn_sign_contract, "field 'btnSignContract'", Button.class);
    viewBtnSignContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_rl is bound as a field only and gets no listener, so it is not among the views that
    // unbind() detaches.
    target.btnRl = Utils.findRequiredViewAsType(source, R.id.btn_rl, "field 'btnRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_gouwuche is clickable in this binding, so it gets both a saved view and a listener.
    view = Utils.findRequiredView(source, R.id.iv_gouwuche, "field 'ivGouwuche' and method 'onViewClicked'");
    target.ivGouwuche = Utils.castView(view, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    viewIvGouwuche = view;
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
    ContractFragmentActivity target = this.target;
    // Guards against a repeated call, since target is null after the first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractVp = null;
    target.contractCtl = null;
    target.imgBack = null;
    target.btnSignContract = null;
    target.btnRl = null;
    target.ivXiala = null;
    target.ivGouwuche = null;

    // Listeners are removed after the fields are cleared. Setting each one to null drops that
    // listener's hold on the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnSignContract.setOnClickListener(null);
    viewBtnSignContract = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewIvGouwuche.setOnClickListener(null);
    viewIvGouwuche = null;
  }
}

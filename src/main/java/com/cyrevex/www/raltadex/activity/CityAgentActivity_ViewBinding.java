/*
 * Looks up twelve views of CityAgentActivity by id and assigns them to the activity's fields,
 * including an AdapterViewFlipper and several text views. Five of them get a click listener that
 * passes the clicked view to the activity's single onViewClicked(View): the back image, the
 * ivXiala image, the two text links tvCheckMount and tvGuize, and the enter button. That method
 * therefore has to tell them apart by the view it receives. If any required lookup throws, the
 * fields assigned before it stay set and no later field or listener is assigned.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of CityAgentActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class CityAgentActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind(); the null check on it is what makes a second call throw
   * IllegalStateException.
   */
  private CityAgentActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewTvCheckMount;

  private View viewTvGuize;

  private View viewBtnEnter;

  @UiThread
  public CityAgentActivity_ViewBinding(CityAgentActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityAgentActivity_ViewBinding(final CityAgentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, when img_back
    // is not under source; castView throws when the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable it
    // posts to the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType does the lookup and the cast in one call for views that get no
    // listener; it throws if filpper_new is missing or is not an AdapterViewFlipper.
    target.filpperNew = Utils.findRequiredViewAsType(source, R.id.filpper_new, "field 'filpperNew'", AdapterViewFlipper.class);
    target.tvOunt = Utils.findRequiredViewAsType(source, R.id.tv_ount, "field 'tvOunt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_mount, "field 'tvCheckMount' and method 'onViewClicked'");
    target.tvCheckMount = Utils.castView(view, R.id.tv_check_mount, "field 'tvCheckMount'", TextView.class);
    viewTvCheckMount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tvGuize' and method 'onViewClicked'");
    target.tvGuize = Utils.castView(view, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    viewTvGuize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvPinglei = Utils.findRequiredViewAsType(source, R.id.tv_pinglei, "field 'tvPinglei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceMe = Utils.findRequiredViewAsType(source, R.id.tv_price_me, "field 'tvPriceMe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works from a local copy so this.target can be nulled at once; calling unbind() a second time
    // then hits the null check.
    CityAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.ivXiala = null;
    target.tvTitle = null;
    target.filpperNew = null;
    target.tvOunt = null;
    target.tvCheckMount = null;
    target.tvGuize = null;
    target.tvJianjie = null;
    target.tvYouhui = null;
    target.tvPinglei = null;
    target.btnEnter = null;
    target.tvPriceMe = null;

    // The listeners reference the activity through the captured target, so removing them here is
    // what stops later clicks on these views from calling onViewClicked.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvCheckMount.setOnClickListener(null);
    viewTvCheckMount = null;
    viewTvGuize.setOnClickListener(null);
    viewTvGuize = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}

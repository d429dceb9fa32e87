/*
 * Connects a MainActivity to its layout by looking up fifteen views by resource id under a root
 * view and storing them in the activity's fields. Seven of them, six Buttons and an ImageView, get
 * debounced click listeners that all call the activity's onViewClicked with the clicked view. The
 * six RadioButtons, the RadioGroup and the ControlScrollViewPager are bound without any listener
 * here. unbind first nulls the activity's fields, then uses the views this binder kept to detach
 * the listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.ControlScrollViewPager;

/**
 * Binds the view fields and click handlers of MainActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private MainActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewBtnMain;

  private View viewBtnOrder;

  private View viewBtnShoppingCart;

  private View viewBtnMine;

  private View viewBtnService;

  private View viewBtnSwitch;

  private View viewIvSwitch;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The eight views without listeners come first, so a missing or mistyped one throws before any
    // click listener has been attached.
    target.mainMainRb = Utils.findRequiredViewAsType(source, R.id.main_main_rb, "field 'mainMainRb'", RadioButton.class);
    target.mainOrderRb = Utils.findRequiredViewAsType(source, R.id.main_order_rb, "field 'mainOrderRb'", RadioButton.class);
    target.mainShoppingCartRb = Utils.findRequiredViewAsType(source, R.id.main_shopping_cart_rb, "field 'mainShoppingCartRb'", RadioButton.class);
    target.mainMineRb = Utils.findRequiredViewAsType(source, R.id.main_mine_rb, "field 'mainMineRb'", RadioButton.class);
    target.mainCustomerServiceRb = Utils.findRequiredViewAsType(source, R.id.main_customer_service_rb, "field 'mainCustomerServiceRb'", RadioButton.class);
    target.mainSwitchRb = Utils.findRequiredViewAsType(source, R.id.main_switch_rb, "field 'mainSwitchRb'", RadioButton.class);
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
    // findRequiredViewAsType casts to ControlScrollViewPager, so the layout must use that class or
    // a subclass at this id, not a plain ViewPager.
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", ControlScrollViewPager.class);
    // For clickable views the raw View is fetched once, cast into the activity field, and also
    // kept in this binder for unbind.
    view = Utils.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onViewClicked'");
    target.btnMain = Utils.castView(view, R.id.btn_main, "field 'btnMain'", Button.class);
    viewBtnMain = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a step it posts to the
    // main thread after the first accepted click has run. Two quick taps on different buttons
    // therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the same way, so onViewClicked must branch on the passed view to
        // tell the seven sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shopping_cart, "field 'btnShoppingCart' and method 'onViewClicked'");
    target.btnShoppingCart = Utils.castView(view, R.id.btn_shopping_cart, "field 'btnShoppingCart'", Button.class);
    viewBtnShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btn_mine, "field 'btnMine'", Button.class);
    viewBtnMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onViewClicked'");
    target.btnService = Utils.castView(view, R.id.btn_service, "field 'btnService'", Button.class);
    viewBtnService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", Button.class);
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSwitch is the only ImageView among the handled views; castView throws
    // IllegalStateException if the view at this id has another type.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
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
    MainActivity target = this.target;
    // A second unbind throws here, instead of failing later on the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views, so any later use in the activity
    // fails with NullPointerException rather than touching detached views.
    target.mainMainRb = null;
    target.mainOrderRb = null;
    target.mainShoppingCartRb = null;
    target.mainMineRb = null;
    target.mainCustomerServiceRb = null;
    target.mainSwitchRb = null;
    target.mainRg = null;
    target.mainVp = null;
    target.btnMain = null;
    target.btnOrder = null;
    target.btnShoppingCart = null;
    target.btnMine = null;
    target.btnService = null;
    target.btnSwitch = null;
    target.ivSwitch = null;

    // Listeners are removed through the kept views because the activity fields were just nulled.
    // Each listener captures the activity, so removing them also stops the views from keeping it
    // reachable.
    viewBtnMain.setOnClickListener(null);
    viewBtnMain = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
    viewBtnShoppingCart.setOnClickListener(null);
    viewBtnShoppingCart = null;
    viewBtnMine.setOnClickListener(null);
    viewBtnMine = null;
    viewBtnService.setOnClickListener(null);
    viewBtnService = null;
    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
  }
}

/*
 * Looks up twenty-six views of the shopping-cart layout by id, stores each in the fragment field
 * of the same name, and sends clicks on seven of them to the fragment's single onViewClicked
 * handler. Fields are filled in the order written, and the constructor stops with an exception at
 * the first id that source lacks or whose view has the wrong class, leaving the fields before it
 * already set. unbind, called once when the views go away, nulls all twenty-six fields and then
 * removes the seven listeners through the views saved in this class.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the view fields and click handlers of ShoppingCartFragment to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as already cleared and
   * throws.
   */
  private ShoppingCartFragment target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewBtCommodity;

  private View viewAllMarkMyMiddle;

  private View viewCbAll;

  private View viewTvBianji;

  private View viewBtnNegotiate;

  private View viewTvEnterNull;

  private View viewTvEnterNetwork;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id points to the binding that
    // needs it.
    view = Utils.findRequiredView(source, R.id.bt_commodity, "field 'btCommodity' and method 'onViewClicked'");
    // The view must be a RadioButton; any other class fails in castView.
    target.btCommodity = Utils.castView(view, R.id.bt_commodity, "field 'btCommodity'", RadioButton.class);
    viewBtCommodity = view;
    // Every clickable view here shares onViewClicked, which gets the clicked view and must branch
    // on it; DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second radio button of the same group; like btCommodity it has its own listener.
    view = Utils.findRequiredView(source, R.id.all_mark_my_middle, "field 'allMarkMyMiddle' and method 'onViewClicked'");
    target.allMarkMyMiddle = Utils.castView(view, R.id.all_mark_my_middle, "field 'allMarkMyMiddle'", RadioButton.class);
    viewAllMarkMyMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group itself gets no listener; only the two radio buttons above report clicks.
    target.allMarkRadioGroup = Utils.findRequiredViewAsType(source, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'", RadioGroup.class);
    // The RecyclerView is bound as a field only; its adapter and layout manager are not set here.
    target.shoppingCartRv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_rv, "field 'shoppingCartRv'", RecyclerView.class);
    // cbAll is bound with a plain click listener, not a checked-change listener, so onViewClicked
    // runs only on user taps.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    viewCbAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onViewClicked'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    viewTvBianji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBianjiA = Utils.findRequiredViewAsType(source, R.id.tv_bianjiA, "field 'tvBianjiA'", TextView.class);
    // Cast to Button, so the layout must use Button or a subclass for this id.
    view = Utils.findRequiredView(source, R.id.btn_negotiate, "field 'btnNegotiate' and method 'onViewClicked'");
    target.btnNegotiate = Utils.castView(view, R.id.btn_negotiate, "field 'btnNegotiate'", Button.class);
    viewBtnNegotiate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    // tvEnterNull and tvEnterNetwork further down are the two clickable views among the fields
    // bound in this stretch.
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    viewTvEnterNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewLine is a plain View field, so findRequiredView is used without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // imgBack is bound here without a click listener.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.scAll = Utils.findRequiredViewAsType(source, R.id.sc_all, "field 'scAll'", LinearLayout.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.lay_network, "field 'layNetwork'", LinearLayout.class);
    // Last of the seven clicked views; unbind removes its listener last as well.
    view = Utils.findRequiredView(source, R.id.tv_enter_network, "field 'tvEnterNetwork' and method 'onViewClicked'");
    target.tvEnterNetwork = Utils.castView(view, R.id.tv_enter_network, "field 'tvEnterNetwork'", TextView.class);
    viewTvEnterNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoppingTotalLl = Utils.findRequiredViewAsType(source, R.id.shopping_total_ll, "field 'shoppingTotalLl'", LinearLayout.class);
    target.activityShoppingCart = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart, "field 'activityShoppingCart'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.shoppingTotal = Utils.findRequiredViewAsType(source, R.id.shopping_total, "field 'shoppingTotal'", TextView.class);
    target.tvShuaxin = Utils.findRequiredViewAsType(source, R.id.tv_shuaxin, "field 'tvShuaxin'", TextView.class);
    // SmartRefreshLayout is bound like any other view; refresh callbacks are not set here.
    target.shoppingCardSr = Utils.findRequiredViewAsType(source, R.id.shopping_card_sr, "field 'shoppingCardSr'", SmartRefreshLayout.class);
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    // Last lookup; once it returns, all twenty-six fields are set.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and the field cleared at once, so a repeat call throws.
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; the fragment must not use them after this.
    target.btCommodity = null;
    target.allMarkMyMiddle = null;
    target.allMarkRadioGroup = null;
    target.shoppingCartRv = null;
    target.cbAll = null;
    target.tvBianji = null;
    target.tvBianjiA = null;
    target.btnNegotiate = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.imgBack = null;
    target.scAll = null;
    target.ivXiala = null;
    target.layNetwork = null;
    target.tvEnterNetwork = null;
    target.shoppingTotalLl = null;
    target.activityShoppingCart = null;
    target.tvTotalPrice = null;
    target.shoppingTotal = null;
    target.tvShuaxin = null;
    target.shoppingCardSr = null;
    target.ivLogoNull = null;
    target.layNullNetwork = null;
    target.layBottom = null;

    // The views saved at bind time are used because the fields above are already null; removing
    // the listeners drops their references to the fragment.
    viewBtCommodity.setOnClickListener(null);
    viewBtCommodity = null;
    viewAllMarkMyMiddle.setOnClickListener(null);
    viewAllMarkMyMiddle = null;
    viewCbAll.setOnClickListener(null);
    viewCbAll = null;
    viewTvBianji.setOnClickListener(null);
    viewTvBianji = null;
    viewBtnNegotiate.setOnClickListener(null);
    viewBtnNegotiate = null;
    viewTvEnterNull.setOnClickListener(null);
    viewTvEnterNull = null;
    viewTvEnterNetwork.setOnClickListener(null);
    viewTvEnterNetwork = null;
  }
}

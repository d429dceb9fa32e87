/*
 * Connects a CommodityDetailActivity to the widgets of its layout: it looks each view up by id,
 * casts it to the type of the matching field on the activity, and stores it there. Eighteen of
 * those views also get a DebouncingOnClickListener that forwards every click to the activity's
 * single onViewClicked method. The binder keeps the activity and each clickable view in its own
 * fields. It must be built once on the UI thread after the layout is in place, and unbind must be
 * called at most once, when the activity no longer needs its views.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.ObservableScrollView;
import com.cyrevex.www.raltadex.utils.OnClickWebviewUtil;
import com.cyrevex.www.raltadex.view.CountdownView;
import com.cyrevex.www.raltadex.view.FlyBanner;

/**
 * Constructing an instance does all the binding at once; after that the only operation is unbind,
 * which reverses it.
 */
public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so null here means the bindings
   * have already been cleared and a second unbind must be refused.
   */
  private CommodityDetailActivity target;

  /**
   * Each of these eighteen fields holds one view that received a click listener. They exist only
   * so unbind can detach those listeners later. The numeric names carry no meaning in this class
   * beyond telling the fields apart.
   */
  private View view2131296962;

  private View view2131296422;

  private View view2131296330;

  private View view2131296687;

  private View view2131296836;

  private View view2131296823;

  private View view2131296895;

  private View view2131296891;

  private View view2131296934;

  private View view2131296919;

  private View view2131296833;

  private View view2131296973;

  private View view2131296980;

  private View view2131296966;

  private View view2131296450;

  private View view2131296452;

  private View view2131296331;

  private View view2131296840;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity must have set its
   * content view before this runs. Otherwise the required views are missing and binding fails.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, one id after another. If a required view is missing or has the wrong
   * type, the library call throws, and the constructor stops there. Fields and listeners bound
   * before that point stay set, and everything after it stays unset.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    // This one local is reused for each clickable view, because each lookup result is needed three
    // times: to set the activity's field, to keep for unbind, and to attach the listener.
    View view;
    // The description string is only used to build the error message when the id cannot be found,
    // so it names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    // The view was already found above, so this step only checks and applies the type. A view of
    // another class is reported with the field name instead of failing later as an ordinary cast
    // error.
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    // Keeping the raw view here, not just the activity's field, means unbind can still reach it
    // after it has nulled the activity's fields.
    view2131296962 = view;
    // The debouncing listener drops a repeat click that arrives while an earlier click is still
    // being handled, and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with the clicked view, so onViewClicked has
        // to tell them apart by the view it receives. The anonymous class captures the final
        // constructor parameter, not this.target, so the activity stays reachable from the
        // listener until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commodity, "field 'btCommodity' and method 'onViewClicked'");
    target.btCommodity = Utils.castView(view, R.id.bt_commodity, "field 'btCommodity'", RadioButton.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_mark_my_bad, "field 'allMarkMyBad' and method 'onViewClicked'");
    target.allMarkMyBad = Utils.castView(view, R.id.all_mark_my_bad, "field 'allMarkMyBad'", RadioButton.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound without a listener, unlike its two radio buttons around it. Clicks
    // on those buttons still go to onViewClicked on their own.
    target.allMarkRadioGroup = Utils.findRequiredViewAsType(source, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.im_share, "field 'imShare' and method 'onViewClicked'");
    target.imShare = Utils.castView(view, R.id.im_share, "field 'imShare'", ImageView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound through findRequiredViewAsType are located and type-checked in one call. No
    // listener is attached, so none of them get a field in this class.
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", FlyBanner.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = Utils.castView(view, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvComdetail = Utils.findRequiredViewAsType(source, R.id.rv_comdetail, "field 'rvComdetail'", RecyclerView.class);
    target.tvLeibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_huiyuan, "field 'layHuiyuan' and method 'onViewClicked'");
    target.layHuiyuan = Utils.castView(view, R.id.lay_huiyuan, "field 'layHuiyuan'", LinearLayout.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_guige, "field 'layGuige' and method 'onViewClicked'");
    target.layGuige = Utils.castView(view, R.id.lay_guige, "field 'layGuige'", LinearLayout.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_service, "field 'layService' and method 'onViewClicked'");
    target.layService = Utils.castView(view, R.id.lay_service, "field 'layService'", LinearLayout.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_peitao, "field 'layPeitao' and method 'onViewClicked'");
    target.layPeitao = Utils.castView(view, R.id.lay_peitao, "field 'layPeitao'", LinearLayout.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both of these fields are bound as OnClickWebviewUtil, so the views at these ids must be of
    // that class or a subclass, or binding fails here.
    target.ivXiangqing = Utils.findRequiredViewAsType(source, R.id.iv_xiangqing, "field 'ivXiangqing'", OnClickWebviewUtil.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", OnClickWebviewUtil.class);
    target.layoutShangping = Utils.findRequiredViewAsType(source, R.id.layout_shangping, "field 'layoutShangping'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id, sc_view. Searching the layout for the field name will
    // not find the view.
    target.mRootScrollView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'mRootScrollView'", ObservableScrollView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_kefu, "field 'layoutKefu' and method 'onViewClicked'");
    target.layoutKefu = Utils.castView(view, R.id.layout_kefu, "field 'layoutKefu'", LinearLayout.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_store, "field 'layoutStore' and method 'onViewClicked'");
    target.layoutStore = Utils.castView(view, R.id.layout_store, "field 'layoutStore'", LinearLayout.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_collection, "field 'layoutCollection' and method 'onViewClicked'");
    target.layoutCollection = Utils.castView(view, R.id.layout_collection, "field 'layoutCollection'", LinearLayout.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dingzhi, "field 'btnDingzhi' and method 'onViewClicked'");
    target.btnDingzhi = Utils.castView(view, R.id.btn_dingzhi, "field 'btnDingzhi'", Button.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_mark_my_middle, "field 'allMarkMyMiddle' and method 'onViewClicked'");
    target.allMarkMyMiddle = Utils.castView(view, R.id.all_mark_my_middle, "field 'allMarkMyMiddle'", RadioButton.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids are bound as plain View with no type check, so any kind of widget may sit at
    // them in the layout.
    target.viewService = Utils.findRequiredView(source, R.id.view_service, "field 'viewService'");
    target.tvPeitao = Utils.findRequiredViewAsType(source, R.id.tv_peitao, "field 'tvPeitao'", TextView.class);
    target.viewPeitao = Utils.findRequiredView(source, R.id.view_peitao, "field 'viewPeitao'");
    // The two fields whose names contain viewVlue and tvVlue are spelled that way in the activity,
    // and the matching ids use the same spelling.
    target.viewVlue = Utils.findRequiredView(source, R.id.view_vlue, "field 'viewVlue'");
    target.viewGuige = Utils.findRequiredView(source, R.id.view_guige, "field 'viewGuige'");
    target.tvVlue1 = Utils.findRequiredViewAsType(source, R.id.tv_vlue1, "field 'tvVlue1'", TextView.class);
    target.tvVlue2 = Utils.findRequiredViewAsType(source, R.id.tv_vlue2, "field 'tvVlue2'", TextView.class);
    target.tvVlue3 = Utils.findRequiredViewAsType(source, R.id.tv_vlue3, "field 'tvVlue3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_yangping, "field 'ivYangping' and method 'onViewClicked'");
    target.ivYangping = Utils.castView(view, R.id.iv_yangping, "field 'ivYangping'", ImageView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on take part in the price, pre-sale and countdown display. They are only
    // looked up and stored, and whatever the activity shows in them is set elsewhere.
    target.tvBaoxian = Utils.findRequiredViewAsType(source, R.id.tv_baoxian, "field 'tvBaoxian'", TextView.class);
    target.frLayout = Utils.findRequiredViewAsType(source, R.id.fr_layout, "field 'frLayout'", FrameLayout.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvPriceSale = Utils.findRequiredViewAsType(source, R.id.tv_price_sale, "field 'tvPriceSale'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.cvCountdown = Utils.findRequiredViewAsType(source, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    target.tvPreSellCount = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_count, "field 'tvPreSellCount'", TextView.class);
    target.tvPreSellRate = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_rate, "field 'tvPreSellRate'", TextView.class);
    target.llPreSell = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell, "field 'llPreSell'", LinearLayout.class);
    target.llFormal = Utils.findRequiredViewAsType(source, R.id.ll_formal, "field 'llFormal'", LinearLayout.class);
    target.pbSale = Utils.findRequiredViewAsType(source, R.id.pb_sale, "field 'pbSale'", ProgressBar.class);
    // Binding finishes with the last required lookup. From here on every activity field named in
    // this constructor refers to a live view.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, otherwise the activity's fields and
   * the click listeners below are left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the activity's fields can still be cleared after this.target
    // is set to null just below.
    CommodityDetailActivity target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing, so
    // a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first makes the binder stop holding the activity. It
    // also means any later call takes the exception path above.
    this.target = null;

    // Nulls every view field that the constructor assigned, listed in the same order, so the
    // activity no longer holds its widgets once its view hierarchy is gone. Code that reads these
    // fields after unbind will see null.
    target.layoutBack = null;
    target.btCommodity = null;
    target.allMarkMyBad = null;
    target.allMarkRadioGroup = null;
    target.imShare = null;
    target.ivXiala = null;
    target.layoutRight = null;
    target.banner = null;
    target.tvGroup = null;
    target.ivShop = null;
    target.rvComdetail = null;
    target.tvLeibie = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvHuiyuan = null;
    target.layHuiyuan = null;
    target.tvYunfei = null;
    target.tvXiaoliang = null;
    target.layGuige = null;
    target.layService = null;
    target.layPeitao = null;
    target.ivXiangqing = null;
    target.webview = null;
    target.layoutShangping = null;
    target.ivTop = null;
    target.mRootScrollView = null;
    target.ivKefu = null;
    target.tvKefu = null;
    target.layoutKefu = null;
    target.ivStore = null;
    target.layoutStore = null;
    target.ivCollection = null;
    target.layoutCollection = null;
    target.btnDingzhi = null;
    target.btnEnter = null;
    target.allMarkMyMiddle = null;
    target.viewService = null;
    target.tvPeitao = null;
    target.viewPeitao = null;
    target.viewVlue = null;
    target.viewGuige = null;
    target.tvVlue1 = null;
    target.tvVlue2 = null;
    target.tvVlue3 = null;
    target.ivYangping = null;
    target.tvBaoxian = null;
    target.frLayout = null;
    target.tvGuige = null;
    target.tvPriceSale = null;
    target.tvUnit = null;
    target.cvCountdown = null;
    target.tvPreSellCount = null;
    target.tvPreSellRate = null;
    target.llPreSell = null;
    target.llFormal = null;
    target.pbSale = null;
    target.tvResult = null;

    // Removing each listener is what releases the activity from the views, since each listener
    // still holds the captured activity. Nulling the binder's own field afterwards drops the last
    // reference from this class to the view. If the constructor had failed part-way, these fields
    // could still be null here.
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}

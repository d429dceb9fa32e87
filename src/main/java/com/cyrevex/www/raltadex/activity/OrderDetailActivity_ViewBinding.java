/*
 * Binds OrderDetailActivity's order-detail layout, thirty-one views in all, to its fields with
 * ButterKnife helpers, and routes clicks on seven of them to the activity's single
 * onViewClicked(View). The constructor looks up each id under the root view and throws
 * IllegalStateException naming the field if a view is missing or of the wrong class, so the layout
 * must contain every id used here. unbind() is the inverse: it nulls all the fields, detaches the
 * seven listeners through the saved View references, and throws if called again.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.MyListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * One saved View per clickable id, seven in all; unbind() needs them because it nulls the
   * matching activity fields before it removes the listeners.
   */
  private View imgBackView;
  private View ivXialaView;
  private View btnBaoeView;
  private View btnKefuView;
  private View layBaodanView;
  private View layContractView;
  private View layFapiaoView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The root is the decor view, so construct only after setContentView, or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // All seven listeners call the same onViewClicked with the clicked view, so the view passed in
    // is the only thing that tells the seven sources apart.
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
    // MyListView is an app view class, so the layout must declare that class at goods_lv for the
    // type check to pass.
    target.goodsLv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goodsLv'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.btn_baoe, "field 'btnBaoe' and method 'onViewClicked'");
    // btnBaoe is typed as ImageView, not Button, so the view at btn_baoe must be an ImageView or a
    // subclass of it.
    target.btnBaoe = Utils.castView(view, R.id.btn_baoe, "field 'btnBaoe'", ImageView.class);
    btnBaoeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToubaoe = Utils.findRequiredViewAsType(source, R.id.tv_toubaoe, "field 'tvToubaoe'", TextView.class);
    target.goodAllNumber = Utils.findRequiredViewAsType(source, R.id.good_all_number, "field 'goodAllNumber'", TextView.class);
    target.tvSuilv = Utils.findRequiredViewAsType(source, R.id.tv_suilv, "field 'tvSuilv'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBaofei = Utils.findRequiredViewAsType(source, R.id.tv_baofei, "field 'tvBaofei'", TextView.class);
    // tvOrder is read from the tv_contract id, so renaming tv_contract in the layout means
    // changing this line too.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvOrder'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btnHetong and, further down, btnFapiao get no listeners; of those rows, clicks are wired
    // only on layContract and layFapiao.
    target.btnHetong = Utils.findRequiredViewAsType(source, R.id.btn_hetong, "field 'btnHetong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_kefu, "field 'btnKefu' and method 'onViewClicked'");
    // castView checks only that the view is a TextView or a subclass, so a Button in the layout
    // would also pass for btnKefu.
    target.btnKefu = Utils.castView(view, R.id.btn_kefu, "field 'btnKefu'", TextView.class);
    btnKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_baodan, "field 'layBaodan' and method 'onViewClicked'");
    // The LinearLayout row is itself the click target, so taps inside it that no child consumes
    // reach onViewClicked.
    target.layBaodan = Utils.castView(view, R.id.lay_baodan, "field 'layBaodan'", LinearLayout.class);
    layBaodanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnFapiao = Utils.findRequiredViewAsType(source, R.id.btn_fapiao, "field 'btnFapiao'", TextView.class);
    target.tvFeilvPrice = Utils.findRequiredViewAsType(source, R.id.tv_feilv_price, "field 'tvFeilvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layGoods = Utils.findRequiredViewAsType(source, R.id.lay_goods, "field 'layGoods'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.layStore = Utils.findRequiredViewAsType(source, R.id.lay_store, "field 'layStore'", LinearLayout.class);
    // paymentProgress is only located and type-checked; nothing here sets its range or its value.
    target.paymentProgress = Utils.findRequiredViewAsType(source, R.id.payment_progress, "field 'paymentProgress'", ProgressBar.class);
    target.tvPaymentProgress = Utils.findRequiredViewAsType(source, R.id.tv_payment_progress, "field 'tvPaymentProgress'", TextView.class);
    target.ivRightContract = Utils.findRequiredViewAsType(source, R.id.iv_right_contract, "field 'ivRightContract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_contract, "field 'layContract' and method 'onViewClicked'");
    target.layContract = Utils.castView(view, R.id.lay_contract, "field 'layContract'", LinearLayout.class);
    layContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRightFapiao = Utils.findRequiredViewAsType(source, R.id.iv_right_fapiao, "field 'ivRightFapiao'", ImageView.class);
    // Last of the seven clickable views. Adding another needs a new saved View field, a listener
    // here and a matching clear in unbind().
    view = Utils.findRequiredView(source, R.id.lay_fapiao, "field 'layFapiao' and method 'onViewClicked'");
    target.layFapiao = Utils.castView(view, R.id.lay_fapiao, "field 'layFapiao'", LinearLayout.class);
    layFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The first unbind() leaves this.target null, so a second call stops here with
    // IllegalStateException before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.goodsLv = null;
    target.btnBaoe = null;
    target.tvToubaoe = null;
    target.goodAllNumber = null;
    target.tvSuilv = null;
    target.tvStatus = null;
    target.tvBaofei = null;
    target.tvOrder = null;
    target.tvTime = null;
    target.btnHetong = null;
    target.btnKefu = null;
    target.layBaodan = null;
    target.btnFapiao = null;
    target.tvFeilvPrice = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompleteTime = null;
    target.tvAddress = null;
    target.layGoods = null;
    target.tvStoreName = null;
    target.tvStoreStatus = null;
    target.layStore = null;
    target.paymentProgress = null;
    target.tvPaymentProgress = null;
    target.ivRightContract = null;
    target.layContract = null;
    target.ivRightFapiao = null;
    target.layFapiao = null;

    // Detaching removes the listeners that capture target, so views outliving the activity don't
    // keep it reachable; each saved reference is nulled right after.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
    btnBaoeView.setOnClickListener(null);
    btnBaoeView = null;
    btnKefuView.setOnClickListener(null);
    btnKefuView = null;
    layBaodanView.setOnClickListener(null);
    layBaodanView = null;
    layContractView.setOnClickListener(null);
    layContractView = null;
    layFapiaoView.setOnClickListener(null);
    layFapiaoView = null;
  }
}

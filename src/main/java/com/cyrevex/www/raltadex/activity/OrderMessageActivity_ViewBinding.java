/*
 * Binds the views of an OrderMessageActivity to its fields by looking each one up by id under a
 * root view. Clicks on the back image, the ivXiala image and the btnBaoe image all go to the
 * activity's single onViewClicked(View) handler through debouncing listeners. Those three
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind nulls every bound field and the target, so it can run only once; a second call throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class OrderMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it the marker that the bindings are already cleared.
     */
    private OrderMessageActivity target;
    private View viewImgBack;
    private View viewIvXiala;
    private View viewBtnBaoe;

    @UiThread
    public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMessageActivity_ViewBinding(final OrderMessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source, and the description string goes
        // into that error message. It is split from castView so the plain View can also be kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener collapses rapid repeat taps into one onViewClicked call. The
        // handler tells the sources apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
        target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
        viewIvXiala = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
        target.layStore = Utils.findRequiredViewAsType(source, R.id.lay_store, "field 'layStore'", LinearLayout.class);
        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_baoe, "field 'btnBaoe' and method 'onViewClicked'");
        // castView throws if the view in the layout is not an ImageView, so the layout's element
        // type and this field type must agree.
        target.btnBaoe = Utils.castView(view, R.id.btn_baoe, "field 'btnBaoe'", ImageView.class);
        viewBtnBaoe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvBaofei = Utils.findRequiredViewAsType(source, R.id.tv_baofei, "field 'tvBaofei'", TextView.class);
        target.layBaodan = Utils.findRequiredViewAsType(source, R.id.lay_baodan, "field 'layBaodan'", LinearLayout.class);
        target.tvFeilvPrice = Utils.findRequiredViewAsType(source, R.id.tv_feilv_price, "field 'tvFeilvPrice'", TextView.class);
        target.goodAllNumber = Utils.findRequiredViewAsType(source, R.id.good_all_number, "field 'goodAllNumber'", TextView.class);
        target.tvSuilv = Utils.findRequiredViewAsType(source, R.id.tv_suilv, "field 'tvSuilv'", TextView.class);
        target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMessageActivity target = this.target;
        // Reading the target into a local first and then clearing the field means a second unbind
        // fails fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.ivXiala = null;
        target.ivLogo = null;
        target.tvStoreName = null;
        target.tvTax = null;
        target.layStore = null;
        target.goodsRv = null;
        target.btnBaoe = null;
        target.tvBaofei = null;
        target.layBaodan = null;
        target.tvFeilvPrice = null;
        target.goodAllNumber = null;
        target.tvSuilv = null;
        target.tvTeam = null;
        target.tvPay = null;

        // Clearing the listeners drops the anonymous DebouncingOnClickListener objects, which hold
        // a reference to the activity, from views that may outlive it.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewIvXiala.setOnClickListener(null);
        viewIvXiala = null;
        viewBtnBaoe.setOnClickListener(null);
        viewBtnBaoe = null;
    }
}

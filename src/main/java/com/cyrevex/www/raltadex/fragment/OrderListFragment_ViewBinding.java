/*
 * Connects an OrderListFragment's fields to views in its layout, and sends clicks on five radio
 * buttons to the fragment's single onViewClicked, which tells them apart by the clicked view. The
 * constructor looks up every view at once and fails if one is missing or has the wrong type. Each
 * clicked button is also kept in its own field so that unbind can remove its listener. unbind
 * clears the fragment's fields and those listeners, and may run only once per binding.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    /**
     * The first unbind clears this; a null here is what makes a second unbind throw.
     */
    private OrderListFragment target;

    /**
     * This field and the four after it each hold one clickable radio button, from the constructor
     * until unbind removes its listener.
     */
    private View view2131297181;

    private View view2131297179;

    private View view2131297182;

    private View view2131297180;

    private View view2131297183;

    @UiThread
    public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view cannot be cast to the
        // requested class; the quoted text names the field in that message.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
        // Fetched as a plain View first, so one reference serves the typed field, the click
        // listener and the field kept for unbind.
        view = Utils.findRequiredView(source, R.id.rg_quanbu, "field 'rgQuanbu' and method 'onViewClicked'");
        target.rgQuanbu = Utils.castView(view, R.id.rg_quanbu, "field 'rgQuanbu'", RadioButton.class);
        view2131297181 = view;
        // DebouncingOnClickListener ignores a tap that closely follows another, so onViewClicked
        // is not reached twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rg_daifukuan, "field 'rgDaifukuan' and method 'onViewClicked'");
        target.rgDaifukuan = Utils.castView(view, R.id.rg_daifukuan, "field 'rgDaifukuan'", RadioButton.class);
        view2131297179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rg_shengcan, "field 'rgShengcan' and method 'onViewClicked'");
        target.rgShengcan = Utils.castView(view, R.id.rg_shengcan, "field 'rgShengcan'", RadioButton.class);
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rg_dyiruku, "field 'rgDyiruku' and method 'onViewClicked'");
        target.rgDyiruku = Utils.castView(view, R.id.rg_dyiruku, "field 'rgDyiruku'", RadioButton.class);
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rg_yifahuo, "field 'rgYifahuo' and method 'onViewClicked'");
        target.rgYifahuo = Utils.castView(view, R.id.rg_yifahuo, "field 'rgYifahuo'", RadioButton.class);
        view2131297183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The group itself gets no listener; only the five buttons report clicks.
        target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
        target.allOrderRv = Utils.findRequiredViewAsType(source, R.id.all_order_rv, "field 'allOrderRv'", RecyclerView.class);
        target.enmptyRl = Utils.findRequiredViewAsType(source, R.id.enmpty_rl, "field 'enmptyRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment target = this.target;
        // Taking a local copy before nulling this.target lets the fields be cleared, while any
        // later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.ivXiala = null;
        target.rgQuanbu = null;
        target.rgDaifukuan = null;
        target.rgShengcan = null;
        target.rgDyiruku = null;
        target.rgYifahuo = null;
        target.radio = null;
        target.allOrderRv = null;
        target.enmptyRl = null;

        // Removing each listener breaks the link from the button back to the fragment, which the
        // anonymous listener held through target.
        view2131297181.setOnClickListener(null);
        view2131297181 = null;
        view2131297179.setOnClickListener(null);
        view2131297179 = null;
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
        view2131297183.setOnClickListener(null);
        view2131297183 = null;
    }
}

/*
 * Wires ChooseAddressActivity's annotated fields and click handler to views found under a source
 * view, which by default is the window's decor view. Each view is looked up as required and cast
 * to its field's type. The four clickable views send clicks to onViewClicked through a debouncing
 * listener and are kept so that unbind can detach them. unbind nulls the target's view fields and
 * those listeners, and it can succeed only once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to detect a second call.
     */
    private ChooseAddressActivity target;

    /**
     * These four views are kept so that unbind can remove the click listener set on each of them.
     */
    private View imgBackClickView;
    private View tvGengaiClickView;
    private View btnAddClickView;
    private View tvEnterNullClickView;

    @UiThread
    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
        // Uses the decor view as the search root so that any id in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting the given description, when the id is absent. castView
        // then checks that the view has the field's type.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        // DebouncingOnClickListener filters out rapid repeated taps before handing the click to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_gengai, "field 'tvGengai' and method 'onViewClicked'");
        target.tvGengai = Utils.castView(view, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
        tvGengaiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewLine is declared as a plain View, so it is bound without a type check.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_delivery_address, "field 'btnAddDeliveryAddress' and method 'onViewClicked'");
        target.btnAddDeliveryAddress = Utils.castView(view, R.id.btn_add_delivery_address, "field 'btnAddDeliveryAddress'", Button.class);
        btnAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layAddress = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
        target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
        target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
        target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
        tvEnterNullClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddressActivity target = this.target;
        // A second unbind fails fast instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        target.imgBack = null;
        target.imgInformation = null;
        target.tvTitle = null;
        target.ivXiala = null;
        target.tvGengai = null;
        target.viewLine = null;
        target.rvAddress = null;
        target.btnAddDeliveryAddress = null;
        target.layAddress = null;
        target.ivLogoNull = null;
        target.tvContentNull = null;
        target.tvEnterNull = null;
        target.layNullNetwork = null;

        // Detaching the listeners stops these views from calling back into the unbound activity.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        tvGengaiClickView.setOnClickListener(null);
        tvGengaiClickView = null;
        btnAddClickView.setOnClickListener(null);
        btnAddClickView = null;
        tvEnterNullClickView.setOnClickListener(null);
        tvEnterNullClickView = null;
    }
}

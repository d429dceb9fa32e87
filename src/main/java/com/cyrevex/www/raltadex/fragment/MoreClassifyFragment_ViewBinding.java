/*
 * Connects a MoreClassifyFragment's fields to the views in an inflated layout, and sends clicks on
 * two of those views to the fragment's onViewClicked. The constructor does every lookup at once
 * and fails if any required id is missing or has the wrong type. It keeps the target and the two
 * clickable views so that unbind can clear them later. unbind must follow the constructor and may
 * run only once, because a second call finds the target already cleared and throws.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.StateButton;

public class MoreClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can null the fragment's view fields; the first unbind sets it to null,
     * which is how a repeated unbind is detected.
     */
    private MoreClassifyFragment target;

    /**
     * Kept so unbind can detach the click listener that the constructor placed on the view bound
     * to layKaifa.
     */
    private View view2131296903;

    /**
     * Kept so unbind can detach the click listener that the constructor placed on the view bound
     * to tvEnterNull.
     */
    private View view2131297485;

    @UiThread
    public MoreClassifyFragment_ViewBinding(final MoreClassifyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.categorycRv = Utils.findRequiredViewAsType(source, R.id.categoryc_rv, "field 'categorycRv'", RecyclerView.class);
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
        target.seriesRv = Utils.findRequiredViewAsType(source, R.id.series_rv, "field 'seriesRv'", RecyclerView.class);
        target.btnComplex = Utils.findRequiredViewAsType(source, R.id.btn_complex, "field 'btnComplex'", StateButton.class);
        target.btnSale = Utils.findRequiredViewAsType(source, R.id.btn_sale, "field 'btnSale'", StateButton.class);
        target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", StateButton.class);
        target.cbDesign = Utils.findRequiredViewAsType(source, R.id.cb_design, "field 'cbDesign'", CheckBox.class);
        target.cbStandard = Utils.findRequiredViewAsType(source, R.id.cb_standard, "field 'cbStandard'", CheckBox.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Views that also get a click handler are fetched as a plain View first, so one reference
        // can be cast into the field and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.lay_kaifa, "field 'layKaifa' and method 'onViewClicked'");
        target.layKaifa = Utils.castView(view, R.id.lay_kaifa, "field 'layKaifa'", RelativeLayout.class);
        view2131296903 = view;
        // DebouncingOnClickListener ignores a click that closely follows an earlier one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
        target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
        target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
        view2131297485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
        target.scAll = Utils.findRequiredViewAsType(source, R.id.sc_all, "field 'scAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreClassifyFragment target = this.target;
        // Taking a local copy before nulling this.target lets the fields below be cleared, while
        // any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categorycRv = null;
        target.tabTitle = null;
        target.seriesRv = null;
        target.btnComplex = null;
        target.btnSale = null;
        target.btnPrice = null;
        target.cbDesign = null;
        target.cbStandard = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.layKaifa = null;
        target.ivLogoNull = null;
        target.tvContentNull = null;
        target.tvEnterNull = null;
        target.layNullNetwork = null;
        target.scAll = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views stop holding it.
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131297485.setOnClickListener(null);
        view2131297485 = null;
    }
}

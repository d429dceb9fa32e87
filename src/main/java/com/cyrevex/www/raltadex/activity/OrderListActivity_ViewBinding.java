/*
 * Connects the order-list screen's views to OrderListActivity's fields and sends clicks on the
 * img_back, iv_shousuo and iv_xiala images to the activity's onViewClicked handler. The
 * constructor finds each view by id in the source tree, checks its type and assigns it to the
 * activity. unbind undoes this afterwards. The three clickable views are kept in fields here so
 * unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevex.www.raltadex.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private OrderListActivity target;

    /**
     * References to the three views that were given click listeners. They are kept only so unbind
     * can remove those listeners; the other bound views need no such field.
     */
    private View imgBackView;
    private View ivShousuoView;
    private View ivXialaView;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from source. A
        // layout without img_back stops binding here rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap does not run onViewClicked twice. All three clickable views call the same handler,
        // which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and type-checked in one call. A different widget
        // type for the id in the layout also throws.
        target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shousuo, "field 'ivShousuo' and method 'onViewClicked'");
        target.ivShousuo = Utils.castView(view, R.id.iv_shousuo, "field 'ivShousuo'", ImageView.class);
        ivShousuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
        target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
        ivXialaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
        target.tvShuaxin = Utils.findRequiredViewAsType(source, R.id.tv_shuaxin, "field 'tvShuaxin'", TextView.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
        target.shoppingCardSr = Utils.findRequiredViewAsType(source, R.id.shopping_card_sr, "field 'shoppingCardSr'", SmartRefreshLayout.class);
        target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
        target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
        target.tvEnterNull = Utils.findRequiredViewAsType(source, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
        target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // A second call ends here with IllegalStateException, because the first call already
        // cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field releases the activity's view references. Activity code that
        // reads these fields after unbind gets null.
        target.imgBack = null;
        target.imgInformation = null;
        target.tvTitle = null;
        target.ivShousuo = null;
        target.ivXiala = null;
        target.tvGengai = null;
        target.viewLine = null;
        target.tabTitle = null;
        target.tvShuaxin = null;
        target.rvOrder = null;
        target.shoppingCardSr = null;
        target.ivLogoNull = null;
        target.tvContentNull = null;
        target.tvEnterNull = null;
        target.layNullNetwork = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        ivShousuoView.setOnClickListener(null);
        ivShousuoView = null;
        ivXialaView.setOnClickListener(null);
        ivXialaView = null;
    }
}

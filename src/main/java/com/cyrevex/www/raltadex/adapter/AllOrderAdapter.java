/*
 * Lists orders in a RecyclerView, one row per string in the supplied list, and each row holds a
 * checkbox that opens and closes a nested logistics list. The two rotate animations are built once
 * in the constructor and shared by every row. Each bind gives the row a fresh
 * LogisticsDetailAdapter over the same whole list and resets the checkbox. It also installs a
 * click handler that rotates the checkbox and expands or collapses group 0 of the nested list.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.NestedExpandableListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AllOrderAdapter extends RecyclerView.Adapter{

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private Context context;
    private RotateAnimation openRotateAnimation, closeRotateAnimation;
    /**
     * This list is shared by the outer list and every inner LogisticsDetailAdapter. Its size sets
     * the row count, so it must not be null.
     */
    private List<String> data;

    public AllOrderAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;

        // Runs in the constructor because the click handlers installed during binding use these
        // shared animation objects.
        initAnimation();
    }

    private void initAnimation() {
        // Turns the view from 0 to 180 degrees about its own centre (0.5 of its width and height)
        // over 500 ms. fillAfter keeps the view at 180 degrees once the animation ends.
        openRotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        openRotateAnimation.setFillAfter(true);
        openRotateAnimation.setDuration(500);

        // Starts at 180 degrees so that it continues from where the open animation left the view.
        // It ends at 360 degrees, which looks the same as the unrotated start.
        closeRotateAnimation = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);closeRotateAnimation.setFillAfter(true);
        closeRotateAnimation.setDuration(500);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        LogisticsDetailAdapter adapter = new LogisticsDetailAdapter(context, data);
        orderViewHolder.logisticsEl.setAdapter(adapter);
        // A recycled holder may have been left checked and rotated by an earlier row, so each bind
        // returns the checkbox to the unchecked, unrotated state.
        orderViewHolder.cbLogisticsDetail.setChecked(false);
        orderViewHolder.cbLogisticsDetail.clearAnimation();

        adapter.setExpandableListViewClickListener(new LogisticsDetailAdapter.ExpandableListViewClickListener() {
            @Override
            public void childClick(View view, int position) {
                // This position is whatever the nested adapter passes to childClick; it shadows
                // the row position and is only shown as a toast.
                CommonUtils.showToast(context, position + "");
            }
        });

        orderViewHolder.cbLogisticsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled by the time onClick runs, so checked means the
                // user just opened it.
                if (orderViewHolder.cbLogisticsDetail.isChecked()) {
                    v.startAnimation(openRotateAnimation);
                    orderViewHolder.logisticsEl.expandGroup(0);
                } else {
                    v.startAnimation(closeRotateAnimation);
                    orderViewHolder.logisticsEl.collapseGroup(0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.order_date)
        TextView orderDate;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.order_icon)
        ImageView orderIcon;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_pirce)
        TextView productPirce;
        @BindView(R.id.product_describe)
        TextView productDescribe;
        @BindView(R.id.product_buy_number)
        TextView productBuyNumber;
        @BindView(R.id.order_total_pirce)
        TextView orderTotalPirce;
        @BindView(R.id.order_discount_pirce)
        TextView orderDiscountPirce;
        @BindView(R.id.order_describe_num)
        TextView orderDescribeNum;
        @BindView(R.id.order_freight_describe)
        TextView orderFreightDescribe;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.tv_cancel_order)
        TextView tvCancelOrder;
        @BindView(R.id.tv_customer_service)
        TextView tvCustomerService;
        @BindView(R.id.tv_contract)
        TextView tvContract;
        @BindView(R.id.cb_logistics_detail)
        CheckBox cbLogisticsDetail;
        @BindView(R.id.logistics_el)
        NestedExpandableListView logisticsEl;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }
}

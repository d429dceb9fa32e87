/*
 * RecyclerView adapter that inflates wait_product_receipt_item rows for a fixed-length list.
 * onCreateViewHolder inflates the layout against parent and wraps it in a
 * WaitProductReceiptViewHolder. That holder's constructor binds its view fields with Butter Knife
 * and then rescales the row through AutoLayout. onBindViewHolder casts the holder back without
 * setting any content, so each row shows the layout as inflated.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.NestedExpandableListView;
import com.zhy.autolayout.utils.AutoUtils;

public class WaitProductReceiptAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the LayoutInflater used for every row.
     */
    private Context context;

    public WaitProductReceiptAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent provides layout params only, since RecyclerView attaches
        // the row itself and cannot do so if it already has a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.wait_product_receipt_item, parent, false);
        return new WaitProductReceiptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only WaitProductReceiptViewHolder for
        // every viewType.
        WaitProductReceiptViewHolder viewHolder = (WaitProductReceiptViewHolder) holder;
    }

    // Fixed item count; rows are not bound to any data.
    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Static, so no adapter reference is kept. Its fields are package-private because the binding
     * class in this package writes them directly.
     */
    static class WaitProductReceiptViewHolder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.tv_customer_service)
        TextView tvCustomerService;
        @BindView(R.id.tv_contract)
        TextView tvContract;
        @BindView(R.id.cb_logistics_detail)
        CheckBox cbLogisticsDetail;
        @BindView(R.id.logistics_el)
        NestedExpandableListView logisticsEl;

        WaitProductReceiptViewHolder(View view) {
            super(view);
            // Butter Knife finds the class named after this holder plus _ViewBinding and runs its
            // constructor, filling every @BindView field or throwing if a required view is missing
            // or mistyped.
            ButterKnife.bind(this, view);
            // AutoLayout's autoSize adjusts the row's layout sizes for the current screen. Doing
            // it in the holder scales each row once, when it is created, rather than on every bind
            // of a recycled row.
            AutoUtils.autoSize(view);
        }
    }
}

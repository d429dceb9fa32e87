/*
 * RecyclerView adapter that inflates wait_payment_item rows and shows a fixed number of them.
 * onCreateViewHolder inflates the layout against parent and wraps it in a WaitPaymentViewHolder,
 * whose constructor fills its view fields through Butter Knife. onBindViewHolder casts the holder
 * back but sets no content, so every row shows the layout as inflated.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;

public class WaitPaymentAdapter extends RecyclerView.Adapter {
    /**
     * Source of the LayoutInflater used for each row.
     */
    private Context context;

    public WaitPaymentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // row itself, which it cannot do if the row already has a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.wait_payment_item, parent, false);
        return new WaitPaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WaitPaymentViewHolder, whatever
        // viewType is.
        WaitPaymentViewHolder viewHolder = (WaitPaymentViewHolder) holder;
    }

    // Fixed item count; rows are not bound to any data.
    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are package-private because the
     * binding class in this package assigns them directly.
     */
    static class WaitPaymentViewHolder extends RecyclerView.ViewHolder {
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

        WaitPaymentViewHolder(View view) {
            super(view);
            // Butter Knife locates the binding class named after this holder plus _ViewBinding and
            // runs its constructor, filling every @BindView field or throwing if a required view
            // is missing or of the wrong class.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Holds a list of completed-order models for a RecyclerView, inflating one row per model and
 * counting a null list as empty. Each row's views reach the holder through its annotated fields by
 * id. A click listener field maps a clicked view's id to the activity to open. The invoice view
 * opens ApplyInvoiceActivity, the contract view opens ContractActivity, and the customer-service
 * view opens nothing.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.cyrevex.www.raltadex.activity.ApplyInvoiceActivity;
import com.cyrevex.www.raltadex.activity.ContractActivity;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.cyrevex.www.raltadex.view.NestedExpandableListView;

import java.util.List;

public class CompletedOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrederInfoModel> data;

    public CompletedOrderAdapter(Context context, List<OrederInfoModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_completed_order_item, parent, false);
        return new CompletedOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a NullPointerException.
        return data == null ? 0 : data.size();
    }

    /**
     * Static, unlike the holders in the other adapters, so it keeps no reference to the adapter
     * instance. ButterKnife fills each field from the row view by id.
     */
    static class CompletedOrderViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.tv_customer_service)
        TextView tvCustomerService;
        @BindView(R.id.tv_invoice)
        TextView tvInvoice;
        @BindView(R.id.tv_contract)
        TextView tvContract;
        @BindView(R.id.cb_logistics_detail)
        CheckBox cbLogisticsDetail;
        @BindView(R.id.logistics_el)
        NestedExpandableListView logisticsEl;

        CompletedOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Because the choice depends only on the clicked view's id, one listener instance can
            // serve all three action views of a row.
            int id = v.getId();
            // Starts as null, so the customer-service case and any id that matches no case reach
            // the null check and start nothing.
            Intent intent = null;
            switch (id) {
                case R.id.tv_customer_service:
                    break;
                case R.id.tv_invoice:
                    intent = new Intent(context, ApplyInvoiceActivity.class);
                    break;
                case R.id.tv_contract:
                    intent = new Intent(context, ContractActivity.class);
                    break;
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    };
}

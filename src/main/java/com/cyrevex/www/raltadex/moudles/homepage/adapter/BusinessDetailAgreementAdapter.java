/*
 * Lists a business's contracts, one row per BusinessDetailBean.Contractlist, with a label chosen
 * from the contract's type code. Tapping a row passes the position and bean captured at bind time
 * to the listener set through setOnItemClickListener. With no listener set, taps do nothing.
 */
package com.cyrevex.www.raltadex.moudles.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.BusinessDetailBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;

import java.util.List;

public class BusinessDetailAgreementAdapter extends RecyclerView.Adapter<BusinessDetailAgreementAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read live, so the caller must notify the adapter after changing it.
     */
    private List<BusinessDetailBean.Contractlist> list;

    private OnItemClickListener<BusinessDetailBean.Contractlist> onItemClickListener;

    public BusinessDetailAgreementAdapter(Context context, List<BusinessDetailBean.Contractlist> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BusinessDetailAgreementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new BusinessDetailAgreementAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_detail_agreement, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessDetailAgreementAdapter.ViewHolder viewHolder, final int position) {
        // Positions outside the list are skipped, so nothing is drawn for them.
        if (position >= 0 && position < list.size()) {
            // Final so the click handler below can capture it.
            final BusinessDetailBean.Contractlist bean = list.get(position);

            // Type codes "1" to "4" each map to one fixed label. Any other value, including null,
            // clears the text.
            if ("1".equals(bean.contractType)){
                viewHolder.tv_agreement_content.setText("[企业-渠道]合同");
            } else if ("2".equals(bean.contractType)){
                viewHolder.tv_agreement_content.setText("[渠道-平台]合同");
            } else if ("3".equals(bean.contractType)){
                viewHolder.tv_agreement_content.setText("[企业-平台]合同");
            } else if ("4".equals(bean.contractType)){
                viewHolder.tv_agreement_content.setText("[合伙人-平台]合同");
            } else {
                viewHolder.tv_agreement_content.setText("");
            }

            // The listener field is read when the tap happens, so a listener set after binding
            // still receives taps on rows already shown.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<BusinessDetailBean.Contractlist> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder keeps only this one view and no other state.
         */
        private TextView tv_agreement_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_agreement_content = itemView.findViewById(R.id.tv_agreement_content);
        }
    }
}

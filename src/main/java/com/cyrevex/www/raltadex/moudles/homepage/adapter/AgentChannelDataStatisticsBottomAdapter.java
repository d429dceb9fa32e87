/*
 * Binds one row per month for channel statistics. Each row shows the month with a "月" suffix and
 * four amounts: tax, invoiced amount, enterprise reward and personal reward. Each amount goes
 * through AmountUtil.changeF2Y, or shows "0.00" when empty, so every view gets text on every bind.
 * Fonts are applied once, when each holder is created.
 */
package com.cyrevex.www.raltadex.moudles.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.ChannelDataStatisticsBottomBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;

import java.util.List;

/**
 *渠道数据统计下面按月份展示的adapter
 */
public class AgentChannelDataStatisticsBottomAdapter extends RecyclerView.Adapter<AgentChannelDataStatisticsBottomAdapter.ViewHolder> {

    /**
     * Caller's list, used by reference and read for its size and rows.
     */
    private List<ChannelDataStatisticsBottomBean> list;
    private Context context;

    public AgentChannelDataStatisticsBottomAdapter(Context context, List<ChannelDataStatisticsBottomBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agent_channel_data_statistics_bottom,parent,false));
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder holder, int position) {
        // Returns early for positions outside the list instead of throwing.
        if (position < 0 || position >= list.size()) {
            return;
        }
        ChannelDataStatisticsBottomBean dataBean = list.get(position);

        // "月" is appended to the month; an empty month clears the text.
        if (!TextUtils.isEmpty(dataBean.month)) {
            holder.tv_month.setText(dataBean.month + "月");
        } else {
            holder.tv_month.setText("");
        }

        // Each amount field has the same fallback, so a missing value shows "0.00" rather than
        // text left over from a recycled row.
        if (!TextUtils.isEmpty(dataBean.taxAmount)) {
            holder.tv_jse.setText(AmountUtil.changeF2Y(context, dataBean.taxAmount));
        }else{
            holder.tv_jse.setText("0.00");
        }

        if (!TextUtils.isEmpty(dataBean.amountInvoice)) {
            holder.tv_kpe.setText(AmountUtil.changeF2Y(context, dataBean.amountInvoice));
        }else{
            holder.tv_kpe.setText("0.00");
        }

        if (!TextUtils.isEmpty(dataBean.enterpriseReward)) {
            holder.tv_qyjl.setText(AmountUtil.changeF2Y(context, dataBean.enterpriseReward));
        } else {
            holder.tv_qyjl.setText("0.00");
        }

        if (!TextUtils.isEmpty(dataBean.reward)) {
            holder.tv_grjl.setText(AmountUtil.changeF2Y(context, dataBean.reward));
        } else {
            holder.tv_grjl.setText("0.00");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class so that it can use the adapter's context when setting fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_month;
        TextView tv_jse;
        TextView tv_kpe;
        TextView tv_qyjl;
        TextView tv_grjl;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_month =  view.findViewById(R.id.tv_month);
            // Fonts are set here rather than on bind, so each view is styled once and keeps the
            // font when recycled.
            SetFontsUtil.setFonts(context, tv_month);

            tv_jse = view.findViewById(R.id.tv_jse);
            SetFontsUtil.setFonts(context, tv_jse);

            tv_kpe = view.findViewById(R.id.tv_kpe);
            SetFontsUtil.setFonts(context, tv_kpe);

            tv_qyjl = view.findViewById(R.id.tv_qyjl);
            SetFontsUtil.setFonts(context, tv_qyjl);


            tv_grjl = view.findViewById(R.id.tv_grjl);
            SetFontsUtil.setFonts(context, tv_grjl);

        }
    }
}

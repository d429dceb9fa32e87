/*
 * Shows rows of monthly channel statistics: a month label and three amounts, each converted
 * through AmountUtil.changeF2Y or shown as "0.00" when empty. The adapter is display-only, with no
 * click listener.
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

public class ChannelDataStatisticsBottomAdapter extends RecyclerView.Adapter<ChannelDataStatisticsBottomAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read live, so the caller must notify the adapter after changing it for
     * new rows to appear.
     */
    private List<ChannelDataStatisticsBottomBean> list;

    public ChannelDataStatisticsBottomAdapter(Context context, List<ChannelDataStatisticsBottomBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ChannelDataStatisticsBottomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new ChannelDataStatisticsBottomAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_data_statistics_bottom, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelDataStatisticsBottomAdapter.ViewHolder viewHolder, int position) {
        // Positions outside the list are ignored, leaving the view as it was.
        if (position >= 0 && position < list.size()) {
            ChannelDataStatisticsBottomBean bean = list.get(position);

            // Month is shown with "月" appended, e.g. "12" gives "12月". When it is empty, the text
            // is cleared.
            if (!TextUtils.isEmpty(bean.month)){
                viewHolder.tv_month.setText(bean.month + "月");
            } else {
                viewHolder.tv_month.setText("");
            }

            // taxAmount feeds tv_jse and amountInvoice feeds tv_kpe. An empty value shows the
            // literal "0.00" without calling changeF2Y.
            if (!TextUtils.isEmpty(bean.taxAmount)){
                viewHolder.tv_jse.setText(AmountUtil.changeF2Y(context, bean.taxAmount));
            } else {
                viewHolder.tv_jse.setText("0.00");
            }

            if (!TextUtils.isEmpty(bean.amountInvoice)){
                viewHolder.tv_kpe.setText(AmountUtil.changeF2Y(context, bean.amountInvoice));
            } else {
                viewHolder.tv_kpe.setText("0.00");
            }

            // reward feeds tv_jle and falls back to "0.00" the same way.
            if (!TextUtils.isEmpty(bean.reward)){
                viewHolder.tv_jle.setText(AmountUtil.changeF2Y(context, bean.reward));
            } else {
                viewHolder.tv_jle.setText("0.00");
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_month;
        private TextView tv_jse;
        private TextView tv_kpe;
        private TextView tv_jle;

        /**
         * Each of the four text views gets its font once here, so rebinding a recycled holder only
         * changes text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            SetFontsUtil.setFonts(context, tv_month);
            tv_jse = itemView.findViewById(R.id.tv_jse);
            SetFontsUtil.setFonts(context, tv_jse);
            tv_kpe = itemView.findViewById(R.id.tv_kpe);
            SetFontsUtil.setFonts(context, tv_kpe);
            tv_jle = itemView.findViewById(R.id.tv_jle);
            SetFontsUtil.setFonts(context, tv_jle);
        }
    }
}

/*
 * Binds advance-payment records into list rows. Each row shows the amount that arrived with a "￥"
 * prefix, the paying account and card number, the payment and application times, and an
 * audit-status label. The payment-time row appears only for paid records. The adapter keeps the
 * caller's list by reference, so it must not be null.
 */
package com.cyrevex.www.raltadex.moudles.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.AdvancePaymentRecordBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.DateUtils;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class AdvancePaymentRecordAdapter extends RecyclerView.Adapter<AdvancePaymentRecordAdapter.ViewHolder> {

    private Context context;
    private List<AdvancePaymentRecordBean> list;

    public AdvancePaymentRecordAdapter(Context context, List<AdvancePaymentRecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_advancepayment_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Positions outside the list leave the holder unchanged.
        if (position >= 0 && position < list.size()) {
            AdvancePaymentRecordBean bean = list.get(position);

            // The amount goes through AmountUtil.changeF2Y before the currency sign is added.
            holder.tv_dzje.setText("￥" + AmountUtil.changeF2Y(context, bean.actualArrivalMoney));

            holder.tv_dk_account.setText(StringUtils.checkString(bean.paymentAccount));

            holder.tv_dkzh.setText(StringUtils.checkString(bean.paymentCardNo));

            if (!TextUtils.isEmpty(bean.makeMoneyTime)) {
                // Reformats "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd HH:mm", dropping the seconds. An
                // empty payment time leaves the view's text untouched.
                holder.tv_dk_time.setText(StringUtils.checkString(DateUtils.getStringByFormat(bean.makeMoneyTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")));
            }

            if (!TextUtils.isEmpty(bean.createTime)) {
                // The application time uses the same reformatting as the payment time.
                holder.tv_apply_time.setText(DateUtils.getStringByFormat(bean.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm"));
            }

            if (!TextUtils.isEmpty(bean.auditStatus)) {
                // Only status "4" shows the payment-time row. Statuses "1" to "3" hide it and set
                // their own label.
                if ("1".equals(bean.auditStatus)) { //1待审核   2待打款   3驳回   4已打款
                    holder.tv_withdraw_status.setText("待审核");
                    holder.ll_dk_time.setVisibility(View.GONE);
                } else if ("2".equals(bean.auditStatus)) {
                    holder.tv_withdraw_status.setText("待打款");
                    holder.ll_dk_time.setVisibility(View.GONE);
                } else if ("3".equals(bean.auditStatus)) {
                    holder.tv_withdraw_status.setText("审核驳回");
                    holder.ll_dk_time.setVisibility(View.GONE);
                } else if ("4".equals(bean.auditStatus)) {
                    holder.tv_withdraw_status.setText("已打款");
                    holder.ll_dk_time.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views at creation, including the payment-time row whose visibility depends
     * on status.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dzje;
        TextView tv_dk_account;
        TextView tv_dkzh;
        TextView tv_dk_time;
        TextView tv_apply_time;
        TextView tv_withdraw_status;
        LinearLayout ll_dk_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_dzje = itemView.findViewById(R.id.tv_dzje);

            tv_dk_account = itemView.findViewById(R.id.tv_dk_account);

            tv_dkzh = itemView.findViewById(R.id.tv_dkzh);

            tv_dk_time = itemView.findViewById(R.id.tv_dk_time);

            tv_apply_time = itemView.findViewById(R.id.tv_apply_time);

            tv_withdraw_status = itemView.findViewById(R.id.tv_withdraw_status);

            ll_dk_time = itemView.findViewById(R.id.ll_dk_time);

        }
    }
}

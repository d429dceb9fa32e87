/*
 * Fills withdrawal-record rows: arrived amount, paying account and card, application and payment
 * times, review status and, for partner users, the withdrawal amount. Each bind maps auditStatus
 * to a status label and to whether the payment-time row is shown. It also reads the current user's
 * partner flag from TaxaSystemApplication.getUserInfo() to decide whether the withdrawal-amount
 * row appears. Both times are reformatted through DateUtils.getStringByFormat from the "yyyy-MM-dd
 * HH:mm:ss" pattern to "yyyy.MM.dd HH:mm".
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
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.bean.RewardDetailBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.DateUtils;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class RewardDetailAdapter extends RecyclerView.Adapter<RewardDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference from the constructor. It must not be null, since getItemCount reads its
     * size.
     */
    private List<RewardDetailBean> list;

    public RewardDetailAdapter(Context context, List<RewardDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reward_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Positions outside the list's range are left unbound instead of throwing.
        if (i >= 0 && i < list.size()) {
            // The arrived amount is prefixed with "￥" and passed to changeF2Y without an emptiness
            // check, unlike the amounts in RankAdapter. The withdrawal amount further down is
            // formatted the same way.
            RewardDetailBean rewardDetailBean = list.get(i);
            //到账金额
            viewHolder.tv_dzje.setText("￥"+AmountUtil.changeF2Y(context, rewardDetailBean.actualArrivalMoney));
            //打款账号
            viewHolder.tv_dk_account.setText(StringUtils.checkString(rewardDetailBean.paymentAccount));
            //打款卡号
            viewHolder.tv_dkzh.setText(StringUtils.checkString(rewardDetailBean.paymentCardNo));
            //打款时间
            if (!TextUtils.isEmpty(rewardDetailBean.makeMoneyTime)) {
                // Only the payment time goes through checkString after reformatting; the
                // application time below is set straight from getStringByFormat. If either time is
                // empty, its setText is skipped, so the view keeps what it held from an earlier
                // row.
                viewHolder.tv_dk_time.setText(StringUtils.checkString(DateUtils.getStringByFormat(rewardDetailBean.makeMoneyTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")));
            }

            //申请时间
            if (!TextUtils.isEmpty(rewardDetailBean.applyTime)) {
                viewHolder.tv_apply_time.setText(DateUtils.getStringByFormat(rewardDetailBean.applyTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm"));
            }
            //提现状态
            if (!TextUtils.isEmpty(rewardDetailBean.auditStatus)) {
                // Status codes map as follows: "1" pending review, "2" awaiting payment, "3"
                // rejected, "4" paid. Only "4" shows the payment-time row and "1" to "3" hide it.
                // An empty or other code changes neither the label nor the row.
                if ("1".equals(rewardDetailBean.auditStatus)) {
                    //待审核
                    viewHolder.tv_withdraw_status.setText("待审核");
                    //打款时间隐藏
                    viewHolder.ll_dk_time.setVisibility(View.GONE);
                } else if ("2".equals(rewardDetailBean.auditStatus)) {
                    //待打款
                    viewHolder.tv_withdraw_status.setText("待打款");
                    //打款时间隐藏
                    viewHolder.ll_dk_time.setVisibility(View.GONE);
                } else if ("3".equals(rewardDetailBean.auditStatus)) {
                    //审核驳回
                    viewHolder.tv_withdraw_status.setText("审核驳回");
                    //打款时间隐藏
                    viewHolder.ll_dk_time.setVisibility(View.GONE);
                } else if ("4".equals(rewardDetailBean.auditStatus)) {
                    //已打款
                    viewHolder.tv_withdraw_status.setText("已打款");
                    //打款时间显示
                    viewHolder.ll_dk_time.setVisibility(View.VISIBLE);
                }
            }

            /* 提现金额 */
            if (TaxaSystemApplication.getUserInfo().isPartner()) {//合作商
                //显示提现金额
                viewHolder.ll_withdraw_money.setVisibility(View.VISIBLE);
                //提现金额数值
                viewHolder.tv_withdraw_money.setText("￥" + AmountUtil.changeF2Y(context, rewardDetailBean.withdrawalMoney));
            } else {//不是合作商
                //隐藏提现金额
                viewHolder.ll_withdraw_money.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Keeps references to the row's views, found once at creation, so each bind only sets text and
     * visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 到账金额
         */
        TextView tv_dzje;
        /**
         * 打款账号
         */
        TextView tv_dk_account;
        /**
         * 打款卡号
         */
        TextView tv_dkzh;
        /**
         * 打款时间
         */
        TextView tv_dk_time;
        /**
         * 申请时间
         */
        TextView tv_apply_time;
        /**
         * 提现状态
         */
        TextView tv_withdraw_status;
        /**
         * 提现金额
         */
        TextView tv_withdraw_money;

        /**
         * 提现金额
         */
        LinearLayout ll_withdraw_money;
        /**
         * 打款时间
         */
        LinearLayout ll_dk_time;

        /**
         * Looks up every view the bind writes to, by id in the item_reward_detail layout inflated
         * in onCreateViewHolder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_dzje = (TextView) itemView.findViewById(R.id.tv_dzje);
            tv_dk_account = (TextView) itemView.findViewById(R.id.tv_dk_account);
            tv_dkzh = (TextView) itemView.findViewById(R.id.tv_dkzh);
            tv_dk_time = (TextView) itemView.findViewById(R.id.tv_dk_time);
            tv_apply_time = (TextView) itemView.findViewById(R.id.tv_apply_time);
            tv_withdraw_status = (TextView) itemView.findViewById(R.id.tv_withdraw_status);
            tv_withdraw_money = (TextView) itemView.findViewById(R.id.tv_withdraw_money);
            ll_withdraw_money = (LinearLayout) itemView.findViewById(R.id.ll_withdraw_money);
            ll_dk_time = (LinearLayout) itemView.findViewById(R.id.ll_dk_time);
        }
    }
}

/*
 * Shows per-month rows of business figures: a month label, two amounts converted through
 * AmountUtil.changeF2Y, and reward figures. Which reward block is visible depends on whether the
 * current user, read from TaxaSystemApplication, is a partner. The other block is set to GONE, so
 * it takes no space. Rows are display-only and have no click handling. Fonts are applied when a
 * holder is created, so binding only sets text and visibility.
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
import com.cyrevex.www.raltadex.bean.BusinessJsKpJlBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;

import java.util.List;

public class BusinessDetailListAdapter extends RecyclerView.Adapter<BusinessDetailListAdapter.ViewHolder> {

    private Context context;
    private List<BusinessJsKpJlBean> list;

    public BusinessDetailListAdapter(Context context, List<BusinessJsKpJlBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BusinessDetailListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BusinessDetailListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_detail_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessDetailListAdapter.ViewHolder viewHolder, final int position) {
        if (position >= 0 && position < list.size()) {
            BusinessJsKpJlBean bean = list.get(position);

            // Read on every bind rather than cached, so getUserInfo() must return a non-null
            // object whenever rows are bound. Both branches set both containers, so a recycled row
            // never shows both blocks or neither.
            if (TaxaSystemApplication.getUserInfo().isPartner()){
                viewHolder.ll_qyjl.setVisibility(View.VISIBLE);
                viewHolder.ll_jle.setVisibility(View.GONE);
            } else {
                viewHolder.ll_qyjl.setVisibility(View.GONE);
                viewHolder.ll_jle.setVisibility(View.VISIBLE);
            }

            // Month is shown with "月" appended, e.g. "3" gives "3月". When it is empty, the text is
            // cleared.
            if (!TextUtils.isEmpty(bean.month)){
                viewHolder.tv_month.setText(bean.month + "月");
            } else {
                viewHolder.tv_month.setText("");
            }

            // An empty amount shows the literal "0.00" without calling changeF2Y. A non-empty one
            // is converted with the adapter's context.
            if (!TextUtils.isEmpty(bean.payTaxes)){
                viewHolder.tv_jse.setText(AmountUtil.changeF2Y(context, bean.payTaxes));
            } else {
                viewHolder.tv_jse.setText("0.00");
            }

            if (!TextUtils.isEmpty(bean.invoice)){
                viewHolder.tv_kpe.setText(AmountUtil.changeF2Y(context, bean.invoice));
            } else {
                viewHolder.tv_kpe.setText("0.00");
            }

            // Reward is written to both tv_jle and tv_qyjl because only one of their containers is
            // visible, depending on the partner check above.
            if (!TextUtils.isEmpty(bean.reward)){
                viewHolder.tv_jle.setText(AmountUtil.changeF2Y(context, bean.reward));
                viewHolder.tv_qyjl.setText(AmountUtil.changeF2Y(context, bean.reward));
            } else {
                viewHolder.tv_jle.setText("0.00");
                viewHolder.tv_qyjl.setText("0.00");
            }

            // ownReward has its own view, tv_grjl, which falls back to "0.00" the same way.
            if (!TextUtils.isEmpty(bean.ownReward)){
                viewHolder.tv_grjl.setText(AmountUtil.changeF2Y(context, bean.ownReward));
            } else {
                viewHolder.tv_grjl.setText("0.00");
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
        private TextView tv_qyjl;
        private TextView tv_grjl;

        private LinearLayout ll_jle;
        private LinearLayout ll_qyjl;

        /**
         * As an inner class the holder uses the adapter's context for fonts, and each text view
         * gets its font once here rather than on every bind.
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

            tv_qyjl = itemView.findViewById(R.id.tv_qyjl);
            SetFontsUtil.setFonts(context, tv_qyjl);

            tv_grjl = itemView.findViewById(R.id.tv_grjl);
            SetFontsUtil.setFonts(context, tv_grjl);

            // Both containers are toggled on every bind, so their ids must exist in
            // item_business_detail_list, or the visibility calls would fail on null.
            ll_jle = itemView.findViewById(R.id.ll_jle);
            ll_qyjl = itemView.findViewById(R.id.ll_qyjl);
        }
    }
}

/*
 * Fills ranking rows, each with a place marker, a name and three figures: enterprise count, tax
 * amount and invoice amount. rank_child_status is fixed at construction and chooses which of the
 * three figures is drawn in the highlight color, while the others use the plain color. Places 1 to
 * 3 show a medal image instead of the number. The two amounts go through AmountUtil.changeF2Y. The
 * ViewHolder applies a custom font to the three figure views once, when it is created.
 */
package com.cyrevex.www.raltadex.moudles.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.RankListBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    private Context context;
    private List<RankListBean.DataBean> list;
    /**
     * Expected values are 1 (tax amount), 2 (invoice amount) and 3 (enterprise count). Any other
     * value makes onBindViewHolder leave the figure colors untouched.
     */
    private int rank_child_status;

    public RankAdapter(Context context, List<RankListBean.DataBean> list, int rank_child_status) {
        this.context = context;
        this.list = list;
        this.rank_child_status = rank_child_status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The bounds check turns an out-of-range position into an empty bind instead of an
        // exception.
        if (i >= 0 && i < list.size()) {
            RankListBean.DataBean dataBean = list.get(i);
            //根据类别变化排行字体颜色
            if (rank_child_status == 1) {
                //纳税额高亮
                viewHolder.tv_nse.setTextColor(ContextCompat.getColor(context, R.color.fourcbecc));
                // Each branch sets all three colors, because a recycled holder keeps the colors of
                // the row it showed before.
                viewHolder.tv_kpe.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
                viewHolder.tv_fzqy_num.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
            } else if (rank_child_status == 2) {
                //开票额高亮
                viewHolder.tv_nse.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
                viewHolder.tv_kpe.setTextColor(ContextCompat.getColor(context, R.color.fourcbecc));
                viewHolder.tv_fzqy_num.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
            }else if(rank_child_status == 3){
                //代理企业高亮
                viewHolder.tv_nse.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
                viewHolder.tv_kpe.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
                viewHolder.tv_fzqy_num.setTextColor(ContextCompat.getColor(context, R.color.fourcbecc));
            }
            // A blank ranking leaves both marker views as they were. For example, ranking "2"
            // shows the silver icon and hides the number text, while "12" hides the icon and shows
            // the text "12".
            if (!TextUtils.isEmpty(dataBean.ranking)) {
                if  ("1".equals(dataBean.ranking)) {
                    // Every branch sets the visibility of both views. A holder reused from a medal
                    // row for a plain row, or the other way round, therefore shows only one
                    // marker.
                    viewHolder.iv_disorder.setVisibility(View.VISIBLE);
                    viewHolder.tv_disorder.setVisibility(View.GONE);
                    viewHolder.iv_disorder.setImageResource(R.drawable.icon_golden);
                } else if ("2".equals(dataBean.ranking)) {
                    viewHolder.iv_disorder.setVisibility(View.VISIBLE);
                    viewHolder.tv_disorder.setVisibility(View.GONE);
                    viewHolder.iv_disorder.setImageResource(R.drawable.icon_silver);
                } else if ("3".equals(dataBean.ranking)) {
                    viewHolder.iv_disorder.setVisibility(View.VISIBLE);
                    viewHolder.tv_disorder.setVisibility(View.GONE);
                    viewHolder.iv_disorder.setImageResource(R.drawable.icon_copper);
                } else {
                    viewHolder.iv_disorder.setVisibility(View.GONE);
                    viewHolder.tv_disorder.setVisibility(View.VISIBLE);
                    viewHolder.tv_disorder.setText(dataBean.ranking);
                }
            }
            viewHolder.tv_name.setText(StringUtils.checkString(dataBean.userName));
            //代理企业
            viewHolder.tv_fzqy_num.setText(StringUtils.checkString(dataBean.enterpriseNo,"0"));
            //纳税额
            if (!TextUtils.isEmpty(dataBean.taxAmount)) {
                // An empty amount clears the text, so no amount of the row this holder showed
                // before stays.
                viewHolder.tv_nse.setText(AmountUtil.changeF2Y(context, dataBean.taxAmount));
            } else {
                viewHolder.tv_nse.setText("");
            }
            //开票额
            if (!TextUtils.isEmpty(dataBean.amountInvoice)) {
                viewHolder.tv_kpe.setText(AmountUtil.changeF2Y(context, dataBean.amountInvoice));
            } else {
                viewHolder.tv_kpe.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Declared as an inner class, so its constructor can use the adapter's context for the font
     * setup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 排序名字
         */
        TextView tv_name;
        /**
         * 排序数字
         */
        TextView tv_disorder;
        /**
         * icon图标
         */
        ImageView iv_disorder;
        /**
         * 代理企业/数量
         */
        TextView tv_fzqy_num;
        /**
         * 纳税额
         */
        TextView tv_nse;
        /**
         * 开票额
         */
        TextView tv_kpe;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_disorder = (TextView) itemView.findViewById(R.id.tv_disorder);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            // Fonts are set here, once per holder, rather than on each bind. Only the three figure
            // views get the custom font.
            tv_fzqy_num = (TextView) itemView.findViewById(R.id.tv_fzqy_num);
            //设置字体
            SetFontsUtil.setFonts(context, tv_fzqy_num);
            tv_nse = (TextView) itemView.findViewById(R.id.tv_nse);
            //设置字体
            SetFontsUtil.setFonts(context, tv_nse);
            tv_kpe = (TextView) itemView.findViewById(R.id.tv_kpe);
            //设置字体
            SetFontsUtil.setFonts(context, tv_kpe);
            iv_disorder = (ImageView) itemView.findViewById(R.id.iv_disorder);
        }
    }
}

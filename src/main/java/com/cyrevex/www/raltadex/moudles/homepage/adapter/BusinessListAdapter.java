/*
 * Lists channel businesses, one row per ChannelBusinessListBean.DataBean. Each row shows a logo
 * loaded by Glide, a name, a location, a join date and three totals passed through
 * AmountUtil.changeF2Y. Taps go to the listener set with setOnItemClickListener, along with the
 * position and bean captured at bind time.
 */
package com.cyrevex.www.raltadex.moudles.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.ChannelBusinessListBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.DateUtils;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class BusinessListAdapter extends RecyclerView.Adapter<BusinessListAdapter.ViewHolder> {

    private Context context;
    private List<ChannelBusinessListBean.DataBean> list;

    private OnItemClickListener<ChannelBusinessListBean.DataBean> onItemClickListener;

    public BusinessListAdapter(Context context, List<ChannelBusinessListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BusinessListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BusinessListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_business_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessListAdapter.ViewHolder viewHolder, final int position) {
        if (position >= 0 && position < list.size()) {
            // Final so the click handler can capture it.
            final ChannelBusinessListBean.DataBean bean = list.get(position);

            // Glide loads the logo into the ImageView and shows icon_default if loading fails. The
            // transforms run in order, center-cropping first and then rounding with a radius of
            // 6.0f, so the corners are cut on the cropped image.
            Glide.with(context)
                    .load(bean.enterpriseLogo)
                    .error(R.drawable.icon_default)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 6.0f)) // 圆角
                    .into(viewHolder.iv_image);

            viewHolder.tv_company_name.setText(StringUtils.checkString(bean.fullName));

            // The two checkString results are joined with no separator between province and city.
            viewHolder.tv_province_city.setText(StringUtils.checkString(bean.province) + StringUtils.checkString(bean.city));

            // insertDate must match "yyyy-MM-dd HH:mm:ss". It is shown as "yyyy.MM.dd" followed by
            // "号入驻". When it is empty, the text is cleared.
            if (!TextUtils.isEmpty(bean.insertDate)){
                viewHolder.tv_date.setText(DateUtils.getStringByFormat(bean.insertDate, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "号入驻");
            } else {
                viewHolder.tv_date.setText("");
            }

            // Unlike the date, these amounts go straight to changeF2Y with no empty check here, so
            // how empty or null values render is decided by that method.
            viewHolder.tv_ljjs.setText(AmountUtil.changeF2Y(context, bean.payTaxes));
            viewHolder.tv_ljkp.setText(AmountUtil.changeF2Y(context, bean.invoice));
            viewHolder.tv_ljjl.setText(AmountUtil.changeF2Y(context, bean.reward));

            // The listener field is read when the tap happens, so it may be set after rows are
            // bound.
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

    public void setOnItemClickListener(OnItemClickListener<ChannelBusinessListBean.DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;

        private TextView tv_company_name;
        private TextView tv_ljjs;
        private TextView tv_ljkp;
        private TextView tv_ljjl;
        private TextView tv_province_city;
        private TextView tv_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the three amount views get the custom font. The name, location and date keep
            // the layout's font.
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_ljjs = itemView.findViewById(R.id.tv_ljjs);
            SetFontsUtil.setFonts(context, tv_ljjs);
            tv_ljkp = itemView.findViewById(R.id.tv_ljkp);
            SetFontsUtil.setFonts(context, tv_ljkp);
            tv_ljjl = itemView.findViewById(R.id.tv_ljjl);
            SetFontsUtil.setFonts(context, tv_ljjl);
            tv_province_city = itemView.findViewById(R.id.tv_province_city);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}

/*
 * Binds accepted-invitation businesses into list rows. Each row shows a logo cropped and rounded,
 * company name, contact name and phone, province plus city, an optional remark, the acceptance
 * date and a settled badge. The adapter keeps the caller's list by reference, so changes made
 * there appear after a notify call.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.AcceptInvitingBusinessListBean;
import com.cyrevex.www.raltadex.utils.DateUtils;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class AcceptInvitingBusinessAdapter extends RecyclerView.Adapter<AcceptInvitingBusinessAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null, since getItemCount and binding read its size.
     */
    private List<AcceptInvitingBusinessListBean.DataBean> list;

    public AcceptInvitingBusinessAdapter(Context context, List<AcceptInvitingBusinessListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_accept_inviting_business, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Positions outside the list leave the holder unchanged instead of throwing.
        if (position >= 0 && position < list.size()) {
            AcceptInvitingBusinessListBean.DataBean bean = list.get(position);

            // Falls back to the default icon when loading fails. Center crop runs before the 6.0f
            // rounding, so the logo fills its view before the corners are cut.
            Glide.with(context)
                    .load(bean.enterpriseLlogo)
                    .error(R.drawable.icon_default)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 6.0f)})//防止图片变形
                    .into(holder.iv_image);

            holder.tv_company_name.setText(StringUtils.checkString(bean.fullName));

            holder.tv_name.setText(StringUtils.checkString(bean.contactsName));

            holder.tv_tel.setText(StringUtils.checkString(bean.contactsNumber));

            // Province and city are joined with no separator.
            String address = StringUtils.checkString(bean.province) + StringUtils.checkString(bean.city);

            holder.tv_province_city.setText(address);

            // The remark row is shown, with its prefix, only when a remark exists. Otherwise it is
            // removed from the layout.
            if (!TextUtils.isEmpty(bean.remarks)) {
                holder.tv_remark.setVisibility(View.VISIBLE);
                holder.tv_remark.setText("备注：" + bean.remarks);
            } else {
                holder.tv_remark.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.acceptDate)) {
                // Reformats "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd", keeping only the day, and
                // appends the "accepted" suffix.
                holder.tv_date.setText(DateUtils.getStringByFormat(bean.acceptDate, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "号接受邀请");
            }

            if (!TextUtils.isEmpty(bean.settled)) {
                // "1" shows the settled badge and "2" hides it.
                if ("1".equals(bean.settled)) {
                    holder.tv_is_rz.setVisibility(View.VISIBLE);
                    holder.tv_is_rz.setText("已入驻");
                } else if ("2".equals(bean.settled)) {
                    holder.tv_is_rz.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, and reuses them on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_company_name;
        private TextView tv_name;
        private TextView tv_tel;
        private TextView tv_remark;
        private TextView tv_province_city;
        private TextView tv_date;
        private TextView tv_is_rz;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_image = itemView.findViewById(R.id.iv_image);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_tel = itemView.findViewById(R.id.tv_tel);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_province_city = itemView.findViewById(R.id.tv_province_city);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_is_rz = itemView.findViewById(R.id.tv_is_rz);
        }
    }
}

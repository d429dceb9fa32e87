/*
 * Fills a grid of goods series, one cell per entry, with its name and icon, reusing cells through
 * a ViewHolder in the cell's tag. An entry without an icon url gets a fixed local image instead of
 * a Glide load. The list is held by reference and read on every call.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.GoodsListBean;

import java.util.List;

/**
 * Grid of goods series: icon and name. The "联系客服" entry that ClassificationListActivity appends
 * has no icon and shows the customer service icon.
 */
public class GoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsListBean.DataBean.CategorySeriesBean> list;

    public GoodsListAdapter(Context context, List<GoodsListBean.DataBean.CategorySeriesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsListBean.DataBean.CategorySeriesBean bean = list.get(position);
        viewHolder.tvName.setText(bean.getGoodsSeriesName());
        // TextUtils.isEmpty is true for both null and "", so either one takes the local-icon
        // branch.
        if (TextUtils.isEmpty(bean.getGoodsSeriesIcon())) {
            // Clearing first cancels any Glide load still pending on this recycled image view.
            // Otherwise that load could later replace the local icon with another entry's image.
            Glide.clear(viewHolder.ivIcon);
            viewHolder.ivIcon.setImageResource(R.drawable.guanfangkefu);
        } else {
            // The placeholder shows while the image loads, and the same image stays if the load
            // fails.
            Glide.with(context).load(bean.getGoodsSeriesIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(viewHolder.ivIcon);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_goods_series_icon);
            tvName = (TextView) view.findViewById(R.id.tv_goods_series_name);
        }
    }
}

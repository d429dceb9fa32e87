/*
 * Fills a grid from a list of image groups, one cell per group, reusing cells through a ViewHolder
 * kept in each cell's tag. Each cell gets the group's name, a count label and the image at the
 * group's url, loaded by Glide. The list is held by reference and read on every call.
 */
package com.cyrevex.www.raltadex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.BrandAgentImageBean;

import java.util.List;

/**
 * Grid of a brand's image groups: each cell shows the group's first image, its name and "1/count",
 * in the same cell layout as the screen's qualification grid.
 */
public class BrandAgentCompanyDetailAdapter extends BaseAdapter {

    private Activity context;
    private List<BrandAgentImageBean> list;

    public BrandAgentCompanyDetailAdapter(Activity context, List<BrandAgentImageBean> list) {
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
        // A new cell is inflated and its views are looked up only once. Recycled cells hand back
        // the holder from their tag, which skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a group whose type is 5, the count label below reads "1/5"; the leading 1 is fixed
        // text.
        BrandAgentImageBean bean = list.get(position);
        viewHolder.tvName.setText(bean.getName());
        // type holds the number of images in the group
        viewHolder.tvShuliang.setText("1" + "/" + bean.getType());
        // centerCrop fills the cell and trims the overflow; crossFade fades the loaded image in.
        Glide.with(context).load(bean.getUrl()).centerCrop().crossFade().into(viewHolder.ivRenzhen);
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvShuliang;
        ImageView ivRenzhen;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvShuliang = (TextView) view.findViewById(R.id.tv_shuliang);
            ivRenzhen = (ImageView) view.findViewById(R.id.iv_renzhen);
        }
    }
}

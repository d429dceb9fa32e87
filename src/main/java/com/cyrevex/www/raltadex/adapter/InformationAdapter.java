/*
 * Shows a fixed two-row list. Each row takes its title and icon from two parallel arrays at the
 * same index, and rows are reused through a ViewHolder in the row's tag.
 */
package com.cyrevex.www.raltadex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

/**
 * Fixed list of message kinds, each with its icon.
 */
public class InformationAdapter extends BaseAdapter {

    /**
     * The row count comes from titles, so icons needs an entry at every title's index. A title
     * added without a matching icon would throw in getView.
     */
    private String[] titles = new String[]{"物流消息", "通知消息"};
    private int[] icons = new int[]{R.drawable.kefu_wuliu, R.drawable.kefu_tongzhi};
    private Activity context;

    public InformationAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is the row's id, so row 0 is the logistics messages and row 1 the notices.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ivIcon.setImageResource(icons[position]);
        viewHolder.tvTitle.setText(titles[position]);
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        ViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_information_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_information_title);
        }
    }
}

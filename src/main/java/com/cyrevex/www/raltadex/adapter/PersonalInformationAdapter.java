/*
 * Shows one row per value, pairing values.get(i) with the fixed label at index i, and reuses rows
 * through a ViewHolder in the row's tag. Whether the arrow shows depends only on the row's
 * position.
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

import java.util.List;

/**
 * The user's name, nickname and sex, in that order, each under its label. Only nickname and sex
 * open an editor (PersonalDataActivity), so only those rows show the arrow.
 */
public class PersonalInformationAdapter extends BaseAdapter {

    /**
     * Labels are indexed by row position, so values must have at most three entries; a fourth
     * would throw ArrayIndexOutOfBoundsException in getView.
     */
    private String[] labels = new String[]{"用户名", "昵称", "性别"};
    private Activity context;
    private List<String> values;

    public PersonalInformationAdapter(Activity context, List<String> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        // The row count comes from values, not labels; with two values, only the name and nickname
        // rows appear.
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_information, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvLabel.setText(labels[position]);
        viewHolder.tvValue.setText(values.get(position));
        // INVISIBLE keeps the arrow's space on row 0, so its value lines up with the rows below.
        // For example, values ["a", "b", "男"] show the arrow on "b" and "男" only.
        viewHolder.ivArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView tvLabel;
        TextView tvValue;
        ImageView ivArrow;

        ViewHolder(View view) {
            tvLabel = (TextView) view.findViewById(R.id.tv_personal_label);
            tvValue = (TextView) view.findViewById(R.id.tv_personal_value);
            ivArrow = (ImageView) view.findViewById(R.id.iv_personal_arrow);
        }
    }
}

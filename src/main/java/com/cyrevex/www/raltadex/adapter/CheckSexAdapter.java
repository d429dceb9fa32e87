/*
 * Lists the three fixed sex labels and marks at most one of them: the row whose index equals
 * checkedPosition. checkItem sets that index, and getView reads it on each redraw. The row index
 * also serves as the item id.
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
 * The three sex choices; a row's position is its sex code (0 男, 1 女, 2 保密), and the checked
 * row shows the check mark.
 */
public class CheckSexAdapter extends BaseAdapter {

    private String[] sexs = new String[]{"男", "女", "保密"};
    private Activity context;
    /**
     * -1 matches no row, so nothing is checked until checkItem is called. Any value outside 0 to 2
     * behaves the same way.
     */
    private int checkedPosition = -1;

    public CheckSexAdapter(Activity context) {
        this.context = context;
    }

    /**
     * 选中一行；刷新由调用者notifyDataSetChanged
     */
    public void checkItem(int position) {
        // For example, checkItem(1) followed by a refresh puts the mark on the 女 row and hides it
        // on the others.
        checkedPosition = position;
    }

    @Override
    public int getCount() {
        return sexs.length;
    }

    @Override
    public Object getItem(int position) {
        return sexs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_sex, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvSex.setText(sexs[position]);
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows share
        // one layout. Setting the visibility on every bind also clears a mark left on a recycled
        // row.
        viewHolder.ivCheck.setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView tvSex;
        ImageView ivCheck;

        ViewHolder(View view) {
            tvSex = (TextView) view.findViewById(R.id.tv_sex);
            ivCheck = (ImageView) view.findViewById(R.id.iv_sex_check);
        }
    }
}

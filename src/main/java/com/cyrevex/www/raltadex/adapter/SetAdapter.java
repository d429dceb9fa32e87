/*
 * Supplies a fixed three-row settings list to a ListView. Each row shows its title from the array.
 * The second row also shows the total cache size from DataCleanManager, and the third shows the
 * installed app's version name, both in the same side text view. Rows are recycled through a
 * ViewHolder stored in the view tag.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.DataCleanManager;
import com.zhy.autolayout.utils.AutoUtils;

public class SetAdapter extends BaseAdapter {
    /**
     * getView keys its extra text on positions 1 and 2, so reordering this array moves the cache
     * size and version onto other titles.
     */
    private String[] functionName = new String[]{"账户和安全", "清理缓存", "检查更新"};
    private Context context;

    public SetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return functionName.length;
    }

    @Override
    public Object getItem(int position) {
        return functionName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.set_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvFunctionName.setText(functionName[position]);
        // Hidden explicitly for row 0 because a recycled view may still show text from row 1 or 2.
        viewHolder.tvCacheSize.setVisibility(position == 1 || position == 2 ? View.VISIBLE : View.GONE);
        if (position == 1) {
            try {
                // If this throws, the stack trace is printed and the text keeps whatever a
                // recycled view last held.
                String cacheSize = DataCleanManager.getTotalCacheSize(context.getApplicationContext());
                viewHolder.tvCacheSize.setText(cacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (position == 2) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // Flag 0 asks for no extra package details; only versionName is read.
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                String version = packageInfo.versionName;
                viewHolder.tvCacheSize.setText(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_function_name)
        TextView tvFunctionName;
        @BindView(R.id.tv_cache_szie)
        TextView tvCacheSize;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

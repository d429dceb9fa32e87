/*
 * Builds the order section as a list whose rows each hold a title and a four-column grid of status
 * cells, with one MineOrderChildAadapter per row. typeName sets the row count, which is one, so
 * only row 0 is produced. That row shows the order names and icons and passes stringList to its
 * child adapter as per-cell counts. Cell clicks come back from the child adapter and go to the
 * listener set through setMyMutliItemClickListener, together with the row position, the cell
 * position and the view.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MineOrderAdapter extends BaseAdapter {

    private Context context;

    private String[] typeName = {"智造订单"};

    /**
     * Names and icons for each grid are parallel arrays that the child adapter reads by cell
     * index, so their lengths must match.
     */
    private String[] mineOrderName = {"待付款","生产中","已入库","已发货"};
    private String[] mineAuthenticationName = {"待付款","认证中","已寄出"};

    private int[] mineOrderIcon = {R.drawable.daifukuan,R.drawable.shengchangzhong,R.drawable.yiruku,R.drawable.yifahuo};
    private int[] mineAuthenticationIcon = {R.drawable.daifukuan,R.drawable.renzhnegzhong,R.drawable.yiyouji};

    List<String> stringList;

    /**
     * This only swaps the reference. The new list reaches the grid the next time getView runs,
     * since each call builds a fresh child adapter from this field.
     */
    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public MineOrderAdapter(Context context,List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    private MyMutliItemClickListener myMutliItemClickListener;
    public void setMyMutliItemClickListener(MyMutliItemClickListener listener) {
    this.myMutliItemClickListener = listener;
}

    public interface MyMutliItemClickListener{
        /**
         * position is the row in this list, and childPos is the cell index inside that row's grid.
         */
        void onMutliItemClick(int position, int childPos, View v);
    }

    @Override
    public int getCount() {
        return typeName.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.mine_order_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // 按屏幕比例适配控件尺寸
            AutoUtils.autoSize(convertView);
        }else {
            holder = ((ViewHolder) convertView.getTag());
        }
        // The top margin block shows only on the first row, and the divider is hidden on the last.
        // With a single row, row 0 is both, so it gets the margin and loses the divider.
        holder.marginRl.setVisibility(position == 0?View.VISIBLE:View.GONE);
        holder.tv_type_name.setText(typeName[position]);
        if (position == typeName.length-1) holder.vive_xian.setVisibility(View.GONE);
        // A fresh four-column manager is set on every call, replacing whatever a recycled row had.
        holder.mineOrderChildRv.setLayoutManager(new GridLayoutManager(context,4));
        //具体设置ChildItem数据
        MineOrderChildAadapter childAadapter = null;
        switch (position){
            case 0:
                // Row 0's child adapter receives stringList so its cells can show counts. Row 1's
                // adapter uses the three-argument constructor and shows none.
                childAadapter = new MineOrderChildAadapter(context, mineOrderName,mineOrderIcon,stringList);
                break;
            case 1:
                childAadapter = new MineOrderChildAadapter(context, mineAuthenticationName,mineAuthenticationIcon);
                break;
        }
        childAadapter.setMyChildOnItemClickListener(new MineOrderChildAadapter.MyChildOnItemClickListener() {
            @Override
            public void onChildItemClick(int childPos, View v) {
                // The listener field is read on each click, so a listener set after the rows are
                // built still gets the callbacks.
                if (null != myMutliItemClickListener){
                    myMutliItemClickListener.onMutliItemClick(position,childPos,v);
                }
            }
        });
        holder.mineOrderChildRv.setAdapter(childAadapter);
        return convertView;
    }

    /**
     * ButterKnife fills these fields in the constructor, once per inflated row. The holder is then
     * kept as the row view's tag.
     */
    class ViewHolder{
        @BindView(R.id.tv_type_name) TextView tv_type_name;
        @BindView(R.id.mine_order_child_rv) RecyclerView mineOrderChildRv;
        @BindView(R.id.margin_rl) RelativeLayout marginRl;
        @BindView(R.id.vive_xian) View vive_xian;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}

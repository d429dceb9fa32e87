/*
 * Builds a fixed three-row list in which each row shows a group title above a three-column grid of
 * icon cells, and each grid is a nested RecyclerView driven by a MainItemAdapter. getView picks
 * the name and icon arrays by row position and wraps them in a fresh child adapter. It relays each
 * cell click, with both the row position and the cell position, to the listener set through
 * setMyChildItemClickListener. Recycled rows reuse the ViewHolder kept as the view's tag.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.listener.MyChildItemClickListener;
import com.cyrevex.www.raltadex.listener.MyItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainAdapter extends BaseAdapter {

    private static final String TAG = MainAdapter.class.getSimpleName();
    private Context context;

    private MyChildItemClickListener myChildItemClickListener;

    private List<String> list;

    //具体设置ChildItem数据
    private final String[] typeName = {"制造","服务","供应链"};
    /**
     * Row 0 uses the makes arrays, row 1 the service arrays and row 2 the supply arrays. Each name
     * array needs an icon array at least as long, because the child adapter reads both by the same
     * index.
     */
    private final String[] makesName = {"智能制造","当日售价"};
    private final String[] supplyName ={"加入供应链","加入服务商"};
    private final String[] serviceName ={"品牌代理","物流服务","资质认证"};
    private final int[] makesIcon = {R.drawable.hone_btn_raltadex,R.drawable.home_btn_price};
    private final int[] serviceIcon = {R.drawable.home_btn_agent,R.drawable.home_btn_logistics,R.drawable.home_btn_attestation};
    private final int[] supplyIcon = {R.drawable.home_btn_chain,R.drawable.home_btn_facilitator};



    public MainAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        // Fixed at three rows, one per entry of typeName, which getView indexes by position.
        return 3;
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
        // The spacing decoration is added only when a row view is first inflated. RecyclerView
        // adds up the offsets of all its decorations, so adding it again on every bind would stack
        // another gap onto each cell.
        if (convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.fragment_main_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // 按屏幕比例适配控件尺寸
            AutoUtils.autoSize(convertView);
            // 装饰器模式, 给 RecyclerView 增加一个间隔 item（只在创建时添加一次）
            holder.main_item_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every cell except the adapter's last item gets a 60-pixel right gap. With
                    // three cells, positions 0 and 1 get 60 and position 2 gets 0, so no gap
                    // trails the final cell.
                    if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1){
                        outRect.set(0,0,60,0);
                    }else {
                        outRect.set(0,0,0,0);
                    }
                }
            });
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_type.setText(typeName[position]);
        // A fresh grid manager and a fresh child adapter are set on every call, so a recycled row
        // drops the cells of the row it showed before.
        holder.main_item_rv.setLayoutManager(new GridLayoutManager(context,3));
        // Any position other than 0 or 1 falls through to the supply arrays, which is how row 2
        // gets its two cells.
        String[] functionName = position == 0?makesName:position == 1?serviceName:supplyName ;
        int[] functionIcon = position == 0?makesIcon:position == 1?serviceIcon:supplyIcon;
        final MainItemAdapter itemAdapter = new MainItemAdapter(context, functionName,functionIcon);
        holder.main_item_rv.setAdapter(itemAdapter);
        itemAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void OnItemClick(View v, int pos) {
                // The listener field is read when the click happens, so a listener set after the
                // rows are built still receives clicks. Here position is the captured row and pos
                // is the cell index from the child adapter.
                if (myChildItemClickListener != null) {
                    myChildItemClickListener.onChildItemClick(v, position,pos);
                }
            }
        });
        return convertView;
    }

    public void setMyChildItemClickListener(MyChildItemClickListener listener){
        this.myChildItemClickListener = listener;
    }

    /**
     * Caches the row's grid and title views so that recycled rows skip findViewById.
     */
    class ViewHolder{
        private final RecyclerView main_item_rv;
        private TextView tv_type;

        public ViewHolder(View view){
            main_item_rv = (RecyclerView) view.findViewById(R.id.main_item_rv);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}

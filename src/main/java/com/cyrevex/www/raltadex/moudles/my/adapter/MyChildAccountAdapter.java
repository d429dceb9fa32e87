/*
 * Binds child-account entries to rows showing the account and a labelled name. Taps on a row's
 * delete icon go to an optional OnItemClickListener together with the row index and its DataBean.
 * The adapter removes nothing itself; whoever calls setOnItemClickListener decides what a tap
 * does, while the list given to the constructor is read live for both size and items.
 */
package com.cyrevex.www.raltadex.moudles.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.MyChildAccountBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class MyChildAccountAdapter extends RecyclerView.Adapter<MyChildAccountAdapter.ViewHolder>{

    private List<MyChildAccountBean.DataBean> list;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; taps on the delete icon are ignored while
     * it is null.
     */
    private OnItemClickListener<MyChildAccountBean.DataBean> onItemClickListener;

    public MyChildAccountAdapter(Context context, List<MyChildAccountBean.DataBean> list){
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<MyChildAccountBean.DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_child_account,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Range check keeps list.get from throwing when a bind position falls outside the list.
        if(position>=0 && position<list.size()){

            // Final so the anonymous click listener can capture the bound item and hand it back
            // without a second lookup.
            final MyChildAccountBean.DataBean item = list.get(position);

            holder.tv_account.setText(StringUtils.checkString(item.account));
            // A fixed label prefix is joined to the checked name, so the row shows the label even
            // when the name is missing.
            holder.tv_account_name.setText("账号名称 "+StringUtils.checkString(item.name));

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Lets the adapter work without a listener; the delete icon then does nothing.
                    if(onItemClickListener != null){
                        onItemClickListener.onClick(v,position,item);
                    }

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_account,tv_account_name;
        ImageView iv_delete;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_account = (TextView) view.findViewById(R.id.tv_account);
            tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

}

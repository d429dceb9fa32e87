/*
 * Shows channels as a list of name buttons and reports taps through an OnItemClickListener. The
 * caller passes in the list and later sets the chosen name. Each bind compares that name with the
 * channel's fullName to pick the selected or the plain style. It also attaches a click handler
 * that hands back the position and the channel.
 */
package com.cyrevex.www.raltadex.moudles.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.ChannelListBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener<ChannelListBean> onItemClickListener;
    /**
     * Held by reference from the constructor, so changes the caller makes to this list appear once
     * the adapter is notified. It must not be null, since getItemCount reads its size.
     */
    private List<ChannelListBean> list;
    /**
     * Must not be null, because onBindViewHolder calls equals on it for every row.
     */
    private String chooseText = "";

    public ChannelListAdapter(Context context, List<ChannelListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only rows bound after this call pick up the new selection, so the caller must notify the
     * adapter for the visible rows to change style.
     */
    public void setChooseText(String chooseText) {
        this.chooseText = chooseText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (position >= 0 && position < list.size()) {
            final ChannelListBean channelListBean = list.get(position);
            //根据名字判断，保持点击状态
            if (chooseText.equals(channelListBean.fullName)) {
                //选中的渠道按钮背景颜色
                viewHolder.tv_channel_name.setBackgroundResource(R.drawable.bg_shape_total_2dp);
                viewHolder.tv_channel_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                //渠道按钮背景色白色
                viewHolder.tv_channel_name.setBackgroundResource(R.drawable.bg_shape_white_2dp);
                //渠道按钮名字颜色
                viewHolder.tv_channel_name.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
            }
            viewHolder.tv_channel_name.setText(StringUtils.checkString(channelListBean.fullName));
            // A new handler is set on each bind and captures that bind's position and channel. The
            // listener field is read at tap time, so a listener set after binding still receives
            // taps.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, channelListBean);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * 设置点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<ChannelListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 渠道名字
         */
        TextView tv_channel_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
        }
    }
}

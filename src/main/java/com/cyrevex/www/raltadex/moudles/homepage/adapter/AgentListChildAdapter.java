/*
 * Draws one agent's sub-users as a grid of name cells and is used inside AgentListAdapter rows. A
 * cell is highlighted when its sonfullName equals the static chooseText, which the parent
 * adapter's child-click handler writes. Taps go to the listener along with the position and bean
 * captured at bind time.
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
import com.cyrevex.www.raltadex.bean.AgentListBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class AgentListChildAdapter extends RecyclerView.Adapter<AgentListChildAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference. AgentListAdapter's holder clears and refills this same list and then
     * calls notifyDataSetChanged.
     */
    private List<AgentListBean.DataBean> list;

    private OnItemClickListener<AgentListBean.DataBean> onItemClickListener;

    /**
     * Static, so one value serves every instance, and all grids compare against it on bind.
     * Writing it does not rebind any grid.
     */
    public static String chooseText = "";

    public AgentListChildAdapter(Context context, List<AgentListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AgentListChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AgentListChildAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agent_child, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AgentListChildAdapter.ViewHolder viewHolder, final int position) {
        // Positions outside the list are ignored, leaving the view unchanged.
        if (position >= 0 && position < list.size()) {
            final AgentListBean.DataBean bean = list.get(position);

            // Both branches set background and text colour, so a recycled cell never keeps the
            // other state's styling.
            if (chooseText.equals(bean.sonfullName)){
                viewHolder.tv_agent_child_name.setBackgroundResource(R.drawable.bg_shape_total_2dp);
                viewHolder.tv_agent_child_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewHolder.tv_agent_child_name.setBackgroundResource(R.drawable.bg_shape_white_2dp);
                viewHolder.tv_agent_child_name.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
            }

            viewHolder.tv_agent_child_name.setText(StringUtils.checkString(bean.sonfullName));

            // The listener is read when the tap happens, not at bind time, so it may be set after
            // cells are shown.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<AgentListBean.DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_agent_child_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_agent_child_name = itemView.findViewById(R.id.tv_agent_child_name);
        }
    }
}

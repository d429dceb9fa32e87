/*
 * Shows a vertical list of agents, where each row holds a name label and a nested three-column
 * grid of that agent's sub-users drawn by AgentListChildAdapter. A parent row is highlighted when
 * its fullName equals this adapter's chooseText. Child cells are highlighted against the static
 * AgentListChildAdapter.chooseText, so the two selections are kept apart. Tapping a parent row
 * reports it to the listener set with setOnItemClickListener. Tapping a child records the child's
 * name as the child selection and clears the parent selection. It also posts an AgentChildEvent on
 * the default EventBus when the child has a user id.
 */
package com.cyrevex.www.raltadex.moudles.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.AgentChildEvent;
import com.cyrevex.www.raltadex.bean.AgentListBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference and read live by getItemCount and binding, so changes
     * to it show only after the caller notifies this adapter.
     */
    private List<AgentListBean> list;

    private OnItemClickListener<AgentListBean> onItemClickListener;

    /**
     * Compared with each bean's fullName on every bind. Setting it does not rebind any row, so the
     * caller must notify the adapter for a new selection to show.
     */
    private String chooseText = "";
    public void setChooseText(String chooseText){
        this.chooseText = chooseText;
    }

    public AgentListAdapter(Context context, List<AgentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AgentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AgentListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agent, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AgentListAdapter.ViewHolder viewHolder, final int position) {
        // Positions outside the list are ignored, so such a bind leaves the view showing whatever
        // it held before.
        if (position >= 0 && position < list.size()) {
            final AgentListBean bean = list.get(position);

            // Both branches set background and text colour, so a recycled view never keeps the
            // other state's look.
            if (chooseText.equals(bean.fullName)){
                viewHolder.tv_agent_name.setBackgroundResource(R.drawable.bg_shape_total_2dp);
                viewHolder.tv_agent_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewHolder.tv_agent_name.setBackgroundResource(R.drawable.bg_shape_white_2dp);
                viewHolder.tv_agent_name.setTextColor(ContextCompat.getColor(context, R.color.fourafourafoura));
            }

            // The label is always set. Type "10" gets the "(自己)" suffix.
            if (!TextUtils.isEmpty(bean.userType)){
                if ("10".equals(bean.userType)){
                    viewHolder.tv_agent_name.setText(StringUtils.checkString(bean.fullName) + "(自己)");
                } else {
                    viewHolder.tv_agent_name.setText(StringUtils.checkString(bean.fullName));
                }
            } else {
                viewHolder.tv_agent_name.setText(StringUtils.checkString(bean.fullName));
            }

            // childList is the same list the holder's childAdapter draws from, so it is cleared
            // first. Otherwise a recycled holder would keep the previous row's children. A null or
            // empty userList leaves the grid empty.
            viewHolder.childList.clear();
            if (bean.userList != null && !bean.userList.isEmpty()){
                viewHolder.childList.addAll(bean.userList);
            }
            viewHolder.childAdapter.notifyDataSetChanged();

            // The click reports the position and bean captured at this bind.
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

    public void setOnItemClickListener(OnItemClickListener<AgentListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_agent_name;

        private RecyclerView rv_list;
        private AgentListChildAdapter childAdapter;
        /**
         * Owned by this holder and handed by reference to childAdapter, so binding refills this
         * list instead of building a new adapter for each row.
         */
        private List<AgentListBean.DataBean> childList = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_agent_name = itemView.findViewById(R.id.tv_agent_name);

            rv_list = itemView.findViewById(R.id.rv_list);
            // The inner grid cannot take focus and does not take part in nested scrolling.
            rv_list.setFocusable(false);
            rv_list.setFocusableInTouchMode(false);
            rv_list.clearFocus();
            rv_list.setNestedScrollingEnabled(false);
            // Three cells per line, laid out vertically, using the outer adapter's context because
            // the holder is an inner class.
            rv_list.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            childAdapter = new AgentListChildAdapter(context, childList);
            rv_list.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new OnItemClickListener<AgentListBean.DataBean>() {
                @Override
                public void onClick(View view, int position, AgentListBean.DataBean data) {
                    // The static field is shared by every child adapter, so the selection applies
                    // across every row's grid. Clearing the outer chooseText removes any parent
                    // highlight. Neither adapter is notified here, so the new highlight shows only
                    // when rows are bound again.
                    AgentListChildAdapter.chooseText = data.sonfullName;
                    setChooseText("");
                    // An empty or null sonUserId sends no event, though the selection above has
                    // still been changed.
                    if (!TextUtils.isEmpty(data.sonUserId)){
                        EventBus.getDefault().post(new AgentChildEvent(data.sonUserId));
                    }
                }
            });
        }
    }
}

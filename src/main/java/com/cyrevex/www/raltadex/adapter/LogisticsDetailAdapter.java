/*
 * Presents a list of strings inside an ExpandableListView that always has exactly one group, so
 * expanding group 0 shows every entry as a child row. The group header is a zero-height view. Each
 * child row gets a click listener that reports its index to the listener set with
 * setExpandableListViewClickListener, if there is one.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

import java.util.List;

/**
 * The logistics entries of an order as the children of a single group (group 0). The group row
 * itself is empty: the order row's own CheckBox expands and collapses it. A tap on an entry is
 * passed on with the entry's index.
 */
public class LogisticsDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> list;
    private ExpandableListViewClickListener expandableListViewClickListener;

    public LogisticsDetailAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setExpandableListViewClickListener(ExpandableListViewClickListener expandableListViewClickListener) {
        this.expandableListViewClickListener = expandableListViewClickListener;
    }

    @Override
    public int getGroupCount() {
        // With one group, every groupPosition passed in is 0, and the caller expands or collapses
        // group 0.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group item is the whole list, since every entry belongs to the single group.
        return list;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the list changes, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new View(context);
            // Full width and zero height keep the header invisible while it remains the row the
            // children hang under. AbsListView.LayoutParams is the type a list row's params must
            // have.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no ViewHolder here, so the TextView is looked up on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics_detail_child, parent, false);
        }
        TextView tvLogisticsDetail = (TextView) convertView.findViewById(R.id.tv_logistics_detail);
        tvLogisticsDetail.setText(list.get(childPosition));
        // A new listener is set on every bind, so a recycled row reports its current childPosition
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on an entry do nothing.
                if (expandableListViewClickListener != null) {
                    expandableListViewClickListener.childClick(v, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface ExpandableListViewClickListener {
        void childClick(View view, int position);
    }
}

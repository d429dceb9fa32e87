/*
 * Shows an order's shipments inside an ExpandableListView that always has exactly one group.
 * Expanding group 0 lists every shipment as a child row with its number, quantity and date. The
 * group header is a zero-height view. Each child row gets a fresh click listener that reports the
 * shipment's index in the constructor's list to the listener set with
 * setExpandableListViewClickListener, if there is one.
 */
package com.cyrevex.www.raltadex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.model.OrederInfoModel;

import java.util.List;

/**
 * The shipments of an order (number, quantity, date) as the children of a single group (group 0).
 * The group row itself is empty: the order row's own "查看物流" CheckBox expands and collapses it.
 * A tap on a shipment is passed on with its index in the list.
 */
public class NewOrderLogisticsAdapter extends BaseExpandableListAdapter {

    private Activity context;
    /**
     * Held by reference, so getChildrenCount follows the caller's changes to it once the adapter
     * is notified.
     */
    private List<OrederInfoModel.ShippingInfoBean> list;
    private ExpandableListViewClickListener expandableListViewClickListener;

    public NewOrderLogisticsAdapter(Activity context, List<OrederInfoModel.ShippingInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setExpandableListViewClickListener(ExpandableListViewClickListener expandableListViewClickListener) {
        this.expandableListViewClickListener = expandableListViewClickListener;
    }

    @Override
    public int getGroupCount() {
        // A single group means every groupPosition passed in is 0, and the caller's expand and
        // collapse calls target group 0.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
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
        // Ids are positions, which shift when shipments are added or removed.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new View(context);
            // Full width and zero height hide the header row while it remains the group the child
            // rows hang under.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_logistics, parent, false);
        }
        // Children are read straight from the list by index. There is no ViewHolder, so the three
        // TextViews are looked up on each bind.
        OrederInfoModel.ShippingInfoBean shippingInfoBean = list.get(childPosition);
        TextView tvShippingNo = (TextView) convertView.findViewById(R.id.tv_shipping_no);
        TextView tvShippingNumber = (TextView) convertView.findViewById(R.id.tv_shipping_number);
        TextView tvShippingDate = (TextView) convertView.findViewById(R.id.tv_shipping_date);
        tvShippingNo.setText("物流单号：" + shippingInfoBean.getShippingNo());
        // For example, a shipment with a quantity of 3 shows "发货数量：3件".
        tvShippingNumber.setText("发货数量：" + shippingInfoBean.getShippingNumber() + "件");
        tvShippingDate.setText("发货时间：" + shippingInfoBean.getShippingDate());
        // Rebinding a recycled row replaces its listener, so the reported index is always the
        // row's current childPosition.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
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

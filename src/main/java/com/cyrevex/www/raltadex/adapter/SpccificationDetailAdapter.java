/*
 * Lists the options of one specification group of a product in a ListView. The type given to the
 * constructor picks the group: 0 capacity, 1 material, 2 standard and 4 auxiliary, while 3 and any
 * other value yield no rows. getCount, getItem and getView switch on the same type, so getView
 * only reads the list that getCount sized. Each row shows that entry's name in a single text view.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.model.GoodsSpecificationsModel;
import com.zhy.autolayout.utils.AutoUtils;

public class SpccificationDetailAdapter extends BaseAdapter {
    private Context context;
    private GoodsSpecificationsModel.DataBean data;
    /**
     * Fixed for the adapter's life; one adapter instance serves exactly one group.
     */
    private int type;

    public SpccificationDetailAdapter(Context context, GoodsSpecificationsModel.DataBean data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list for the chosen group counts as zero rows, so getView never indexes into it.
        switch (type) {
            case 0:
                return data.getCapacity() == null ? 0 : data.getCapacity().size();
            case 1:
                return data.getMaterial() == null ? 0 : data.getMaterial().size();
            case 2:
                return data.getStandard() == null ? 0 : data.getStandard().size();
            case 3:
                return 0;
            case 4:
                return data.getAuxiliary() == null ? 0 : data.getAuxiliary().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        switch (type) {
            case 0:
                return data.getCapacity().get(position);
            case 1:
                return data.getMaterial().get(position);
            case 2:
                return data.getStandard().get(position);
            case 3:
                // With no backing list, the position itself, boxed as an Integer, is returned as
                // the item.
                return position;
            case 4:
                return data.getAuxiliary().get(position);
        }
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout attributes are ignored;
            // AutoUtils scales only newly inflated rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_specification_child_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For type 1 with materials ["A","B"], position 1 reads getMaterial().get(1) and shows
        // that entry's material name.
        switch (type) {
            case 0:
                GoodsSpecificationsModel.DataBean.CapacityBean capacityBean = data.getCapacity().get(position);
                viewHolder.tvSpecificationDetail.setText(capacityBean.getCapacityName());
                break;
            case 1:
                GoodsSpecificationsModel.DataBean.MaterialBean materialBean = data.getMaterial().get(position);
                viewHolder.tvSpecificationDetail.setText(materialBean.getMaterialName());
                break;
            case 2:
                GoodsSpecificationsModel.DataBean.StandardBean standardBean = data.getStandard().get(position);
                String standardName = standardBean.getStandardName();
                viewHolder.tvSpecificationDetail.setText(standardName);
                break;
            case 3:
                // Not reached while getCount returns 0 for type 3.
                break;
            case 4:
                GoodsSpecificationsModel.DataBean.AuxiliaryBean auxiliaryBean = data.getAuxiliary().get(position);
                String auxiliaryName = auxiliaryBean.getAuxiliaryName();
                viewHolder.tvSpecificationDetail.setText(auxiliaryName);
                break;
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_specification_detail)
        TextView tvSpecificationDetail;

        /**
         * ButterKnife fills tvSpecificationDetail from the row by its id, so the field must stay
         * non-private for that assignment.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

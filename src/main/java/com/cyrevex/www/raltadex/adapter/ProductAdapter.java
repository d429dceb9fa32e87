/*
 * Shows products in a RecyclerView with one extra trailing slot after them. getItemCount adds one
 * to the list size, and getItemViewType marks that last slot as type 1. onCreateViewHolder
 * inflates a second layout for the trailing slot, and onBindViewHolder leaves it untouched. Clicks
 * on any holder, the trailing one included, go to the optional MyItemClickListener with the
 * current adapter position.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.listener.MyItemClickListener;
import com.cyrevex.www.raltadex.model.ProductListModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    private MyItemClickListener myItemClickListener;
    private Context context;
    private List<ProductListModel.DataBean> data;

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public ProductAdapter(Context context, List<ProductListModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.product_list_item, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.product_list_item2, parent, false);
        }

        return new ProductListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 products the count is 4: positions 0 to 2 are bound from data, and position 3,
        // the trailing slot, returns here.
        if (getItemViewType(position) == 1) {
            return;
        }
        ProductListViewHolder viewHolder = (ProductListViewHolder) holder;
        // The tag holds the position at bind time, unlike the click callback, which reads the
        // position when the click happens.
        viewHolder.itemView.setTag(position);
        if (position < getItemCount() - 1) {
            ProductListModel.DataBean model = data.get(position);
            viewHolder.productName.setText(model.getParamName());
            Glide.with(context)
                    .load(model.getImageUrl())
                    .centerCrop()
                    .crossFade()
                    .into(viewHolder.productIcon);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list gives a count of 0, so no position reaches this check and there is no
        // trailing slot.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size() + 1;
    }

    class ProductListViewHolder extends RecyclerView.ViewHolder {
        ImageView productIcon;
        TextView productName;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            // The holder is not yet bound during construction, so getAdapterPosition returns
            // NO_POSITION (-1) here and the view lookups run for every holder created.
            if (getAdapterPosition() < getItemCount() - 1) {
                productIcon = (ImageView) itemView.findViewById(R.id.product_icon);
                productName = (TextView) itemView.findViewById(R.id.product_name);
            }
            AutoUtils.autoSize(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.OnItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}

/*
 * Shows each url of a list as one image in a RecyclerView, loaded with Glide. The placeholder
 * image is shown while the image loads and again if the load fails. The list is held by reference,
 * so the item count follows the caller's later changes once the adapter is notified.
 */
package com.cyrevex.www.raltadex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;

import java.util.List;

/**
 * One page-wide image per url, for the horizontal image list of SeeBitMapsActivity.
 */
public class BitMapsAdapter extends RecyclerView.Adapter<BitMapsAdapter.BitMapViewHolder> {

    private Activity context;
    private List<String> urls;

    public BitMapsAdapter(Activity context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public BitMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bit_maps, parent, false);
        return new BitMapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BitMapViewHolder holder, int position) {
        // Glide.with(Activity) ties the load to the activity's lifecycle. Loading into a reused
        // holder's view replaces that view's earlier request, so a recycled item never ends up
        // with the previous url's image.
        Glide.with(context).load(urls.get(position)).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(holder.ivBitMap);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class BitMapViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBitMap;

        BitMapViewHolder(View itemView) {
            super(itemView);
            ivBitMap = (ImageView) itemView.findViewById(R.id.iv_bit_map);
        }
    }
}

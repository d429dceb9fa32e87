/*
 * Shows a list of image addresses as rounded, cropped tiles loaded with Glide. Tapping any tile
 * opens ImageShowActivity with the whole list and the tapped index, so the viewer can start at
 * that image. The list passed in is kept by reference, so the caller owns it and getItemCount
 * reads its current size.
 */
package com.cyrevex.www.raltadex.moudles.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.moudles.ImageShowActivity;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;

import java.util.ArrayList;

public class MyAgreementAdapter extends RecyclerView.Adapter<MyAgreementAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; it is both the row data and the extra handed to the viewer on
     * tap.
     */
    private ArrayList<String> list;
    private Context context;

    public MyAgreementAdapter(Context context, ArrayList<String> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_agreement,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Skips binding when the position falls outside the list, so list.get never throws
        // IndexOutOfBoundsException.
        if(position>=0 && position<list.size()){

            // The same default drawable serves as placeholder while loading and as fallback on
            // failure; CenterCrop runs before GlideRoundTransform, so the rounding applies to the
            // already cropped bitmap.
            Glide.with(context).load(list.get(position))
                    .placeholder(R.drawable.icon_agreement_default)
                    .error(R.drawable.icon_agreement_default)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context,5))
                    .into(holder.iv_agreement_image);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ImageShowActivity.class);
                    // Both extras travel together so the viewer gets the full list plus the start
                    // index, e.g. a tap on the third tile sends index 2; the key strings must
                    // match what ImageShowActivity reads.
                    intent.putStringArrayListExtra("ImageArrayList", list);
                    intent.putExtra("ImagePositionForImageShow", position);
                    context.startActivity(intent);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_agreement_image;
        public ViewHolder(@NonNull View view) {
            super(view);
            iv_agreement_image = (ImageView) view.findViewById(R.id.iv_agreement_image);
        }
    }

}

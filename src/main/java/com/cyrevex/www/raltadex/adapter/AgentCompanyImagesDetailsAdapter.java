/*
 * Shows a fixed list of seven image cells in a RecyclerView and reports taps on the image to one
 * external listener. onCreateViewHolder inflates each row and makes the adapter itself the click
 * listener for that row's image view. onBindViewHolder stores the row position as the image's tag,
 * and onClick reads that tag back to tell the listener which row was tapped.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.listener.MyOnclickListener;
import com.zhy.autolayout.utils.AutoUtils;

public class AgentCompanyImagesDetailsAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    private MyOnclickListener myOnclickListener;

    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    public AgentCompanyImagesDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.agent_company_images_details_item, parent, false);
        AgentCompanyImageDetialsViewHolder viewHolder = new AgentCompanyImageDetialsViewHolder(view);
        viewHolder.agentCompanyImage.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AgentCompanyImageDetialsViewHolder viewHolder = (AgentCompanyImageDetialsViewHolder) holder;
        // The tag is set on every bind because holders are recycled, and onClick casts it back to
        // the current position as an int.
        viewHolder.agentCompanyImage.setTag(position);
        if (position == 2) {
            viewHolder.agentCompanyImage.setImageResource(R.drawable.ssdk_oks_classic_alipay);
        } else {
            // A recycled holder that last showed position 2 would keep that image, so every other
            // position resets to the drawable captured in the holder's constructor.
            viewHolder.agentCompanyImage.setImageDrawable(viewHolder.defaultImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (myOnclickListener != null) {
            // With no listener set, taps are ignored.
            myOnclickListener.onClick(v,(int)v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return 7;
    }

    class AgentCompanyImageDetialsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.agent_company_image)
        ImageView agentCompanyImage;
        @BindView(R.id.image_type_tv)
        TextView imageTypeTv;
        Drawable defaultImage;

        AgentCompanyImageDetialsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding and before any onBindViewHolder call, so it holds whatever
            // drawable the inflated layout gave the image view.
            defaultImage = agentCompanyImage.getDrawable();
            AutoUtils.autoSize(itemView);
        }
    }
}

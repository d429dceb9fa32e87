/*
 * RecyclerView adapter for a grid of chosen images that ends with an add tile while room is left.
 * setImages copies the list and, when the copy holds fewer than maxImgCount items, appends an
 * empty ImageItem as that tile and records this in isAdded. getImages strips the tile again, and
 * each view holder uses isAdded and the last position to draw either the tile or an image. Clicks
 * go to the one listener set with setOnItemClickListener.
 */
package com.cyrevex.www.raltadex.utils.imagepicker.imagewidget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.imagepicker.ImagePicker;
import com.cyrevex.www.raltadex.utils.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：已选的图片，不足maxImgCount张时最后加一个"添加"格。
 * <p>
 * A tap on an image reports its index; a tap on the add tile reports -1. The images may be local
 * paths or http(s) urls.
 */
public class ImageWidgetAdapter extends RecyclerView.Adapter<ImageWidgetAdapter.SelectedPicViewHolder> {

    private int maxImgCount;
    private Activity mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;   //是否额外添加了"添加"格

    public ImageWidgetAdapter(Activity mContext, ArrayList<ImageItem> data, int maxImgCount, ImagePicker imagePicker) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 复制一份，调用者之后改动自己的集合不影响这里
     */
    public void setImages(ArrayList<ImageItem> data) {
        // data must not be null. At this point getItemCount counts only real images: with
        // maxImgCount 9, three images give four cells, the fourth being the add tile, and nine or
        // more give no tile.
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 已选的图片，不含"添加"格
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // subList drops the last element, the add tile, and copying it keeps callers from
            // changing mData.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return new ArrayList<>(mData);
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivImg;
        private TextView tvAdd;
        private int clickPosition;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        }

        void bind(int position) {
            itemView.setOnClickListener(this);
            // Only the last cell can be the add tile, and only when isAdded is set. -1 marks that
            // tile for the listener.
            if (isAdded && position == getItemCount() - 1) {
                // Clearing cancels any load left from the image this reused holder showed before,
                // which could otherwise finish and draw over the tile.
                Glide.clear(ivImg);
                ivImg.setImageDrawable(null);
                tvAdd.setVisibility(View.VISIBLE);
                clickPosition = -1;
            } else {
                tvAdd.setVisibility(View.GONE);
                Glide.with(mContext).load(mData.get(position).path).centerCrop().into(ivImg);
                // Kept per bind because holders are reused across positions.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}

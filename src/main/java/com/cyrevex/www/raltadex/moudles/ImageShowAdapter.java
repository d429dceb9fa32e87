/*
 * PagerAdapter that inflates one page per image path and loads that path into the page's image
 * view with Glide, using one drawable as both placeholder and error image. When the pager discards
 * a page, the adapter removes its view. The pager reports its primary page through setPrimaryItem,
 * and the adapter remembers it so getCurrentImageViewBitmap can copy the image now on screen.
 * IImageView lets the hosting activity expose that copy.
 */
package com.cyrevex.www.raltadex.moudles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.customizeview.PinchImageView;

import java.util.ArrayList;

public class ImageShowAdapter extends PagerAdapter {

    private ArrayList<String> mDatas;
    private Activity mContext;
    private LayoutInflater layoutInflater;
    /**
     * 当前显示中的ItemView
     */
    private View mCurrentView;

    public ImageShowAdapter(Activity context, ArrayList<String> datas) {
        mContext = context;
        mDatas = datas;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // This is refreshed whenever the pager settles on a primary page. It stays null until the
        // first call.
        mCurrentView = (View) object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        String path = mDatas.get(position);
        // The view is inflated with attachToRoot false and then added to the container explicitly
        // below, as the pager requires.
        View convertView = layoutInflater.inflate(R.layout.item_image_show, container, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        Glide.with(mContext).load(path).placeholder(R.drawable.icon_agreement_default).error(R.drawable.icon_agreement_default).crossFade().into(imageView);
        container.addView(convertView);
        // An empty click listener still makes the image clickable, so taps on it are handled here
        // and do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing..
            }
        });
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 当前显示中的页卡项
     *
     * @return
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * 获取当前正在显示的ImageView的位图
     */
    public Bitmap getCurrentImageViewBitmap() {
        View primaryItem = getPrimaryItem();
        // There is no primary page before the pager has reported one, so there is nothing to copy.
        if (primaryItem == null) {
            return null;
        }
        // The cast requires the page layout's imageView to be a PinchImageView.
        PinchImageView imageView = (PinchImageView) primaryItem.findViewById(R.id.imageView);
        if (imageView == null) {
            return null;
        }
        // The drawing cache is enabled only long enough to copy it. The copy is taken before the
        // cache is disabled, because disabling it may release the cached bitmap.
        imageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        imageView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public interface IImageView {
        Bitmap getCurrentImageViewBitmap();
    }
}

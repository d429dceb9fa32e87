/*
 * Shows a list of images as swipeable pages with a row of dots, and turns the page on a timer. The
 * setters turn urls or drawable ids into ImageViews kept in mImageViews, and the inner adapter
 * hands those same views to the ViewPager as its pages. A page listener repaints the dots on every
 * page change, whether it comes from a swipe or from the timer. The timer is one Runnable on a
 * main-thread Handler that advances a page and posts itself again. startAutoPlay and stopAutoPlay
 * add or remove that Runnable on new images, on the auto-play switch, on touch down and up, and on
 * attach and detach.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * description:图片轮播
 * <p>
 * A pager of images (from urls or drawable ids) with a row of dots at the bottom. With more than
 * one image it moves to the next one every {@link #AUTO_PLAY_DELAY} ms, back to the first after
 * the last, unless setmAutoPlayAble(false) or while the user holds it. A tap reports the shown
 * image's index to the OnItemClickListener.
 */
public class FlyBanner extends FrameLayout {

    /**
     * Milliseconds between one automatic page change and the next, and also the wait before the
     * first one after any restart.
     */
    private static final int AUTO_PLAY_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mPointContainer;
    /**
     * The pages themselves, in the order of the list given to a setter; the adapter reads this
     * list, and setImageSources replaces its content as a whole.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();
    private boolean mAutoPlayAble = true;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Bound to the main looper so the posted task runs on the UI thread, where the ViewPager may
     * be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Reads the count on every run, so a task that fires after the images changed uses the
            // new list.
            int count = mImageViews.size();
            if (count > 1) {
                // Wraps with the modulo, e.g. with 3 images: 0 to 1, 1 to 2, 2 back to 0; with one
                // image or none it does nothing and stops posting.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager fills the banner and the dot row is added after it, so the dots are drawn on
        // top of the images.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        pointParams.bottomMargin = dp2px(8);
        addView(mPointContainer, pointParams);
        // Keeps the dots in step with every page change, swipes and timer alike.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchToPoint(position);
            }
        });
    }

    /**
     * 网络图片
     *
     * @param urls 图片地址
     * @param type 0: 图片完整显示在轮播区内; 1: 图片铺满轮播区(裁掉多出的部分)
     */
    public void setImagesUrl(List<String> urls, int type) {
        List<Object> images = new ArrayList<>();
        images.addAll(urls);
        // Type 1 crops to fill; any other value fits the whole image inside.
        setImageSources(images, type == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * 本地图片
     *
     * @param images drawable资源id
     */
    public void setImages(List<Integer> images) {
        List<Object> sources = new ArrayList<>();
        sources.addAll(images);
        setImageSources(sources, ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 是否自动轮播
     */
    public void setmAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        // Turning it on restarts the full delay from now rather than continuing an earlier
        // countdown.
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void setImageSources(List<Object> sources, ImageView.ScaleType scaleType) {
        // Stopped first so the timer never runs while the list is being rebuilt.
        stopAutoPlay();
        mImageViews.clear();
        for (int i = 0; i < sources.size(); i++) {
            // A final copy so each click listener reports its own index, not the loop's last
            // value.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            Object source = sources.get(i);
            // Integer sources are drawable ids set directly; anything else is cast to String and
            // loaded through Glide.
            if (source instanceof Integer) {
                imageView.setImageResource((Integer) source);
            } else {
                Glide.with(getContext()).load((String) source).into(imageView);
            }
            mImageViews.add(imageView);
        }
        // A fresh adapter makes the pager drop the old pages and start again from page 0.
        mViewPager.setAdapter(new FlyPageAdapter());
        mPointContainer.removeAllViews();
        // A single image or none gets no dots, so switchToPoint then loops over nothing.
        if (mImageViews.size() > 1) {
            for (int i = 0; i < mImageViews.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
                params.leftMargin = dp2px(3);
                params.rightMargin = dp2px(3);
                mPointContainer.addView(point, params);
            }
        }
        // Colors the first dot directly, since the new adapter starts on page 0 without going
        // through the page listener.
        switchToPoint(0);
        startAutoPlay();
    }

    private void switchToPoint(int position) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white, the others white with alpha 0x88.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mPointContainer.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startAutoPlay() {
        // Removing any pending run first keeps at most one task queued, so repeated starts never
        // make pages turn faster.
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlayAble && mImageViews.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后继续
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops re-posting while the banner is off screen; attaching again restarts it.
        stopAutoPlay();
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel, e.g. 3 dp at density 1.5: 4.5 + 0.5 = 5.0, giving 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The page objects are the ImageViews themselves, so isViewFromObject compares by identity,
     * and destroyItem only detaches a view, which stays in mImageViews for when that page comes
     * back.
     */
    private class FlyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mImageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 点击某张图片
     */
    public interface OnItemClickListener {
        /**
         * position is the 0-based index of the tapped image in the list given to the setter.
         */
        void onItemClick(int position);
    }
}

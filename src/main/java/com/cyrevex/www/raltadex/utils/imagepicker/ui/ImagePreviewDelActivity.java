/*
 * Shows the given images in a swipeable pager and deletes the one on screen after the user
 * confirms. mImageItems is the list read from the intent and is edited in place; mCurrentPosition
 * follows the pager and is what a delete removes. After each delete every page is rebuilt, the
 * position is clamped and the "n/total" title is redrawn. Each exit in this code goes through
 * onBackPressed, which puts the remaining list in the result.
 */
package com.cyrevex.www.raltadex.utils.imagepicker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.customizeview.PinchImageView;
import com.cyrevex.www.raltadex.utils.imagepicker.ImagePicker;
import com.cyrevex.www.raltadex.utils.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 预览已选的图片，可以删除。
 * <p>
 * Takes the images under {@link ImagePicker#EXTRA_IMAGE_ITEMS} and opens at
 * {@link ImagePicker#EXTRA_SELECTED_IMAGE_POSITION}. Leaving (back, or deleting the last image)
 * returns the images left under {@link ImagePicker#EXTRA_IMAGE_ITEMS} with
 * {@link ImagePicker#RESULT_CODE_BACK}.
 */
public class ImagePreviewDelActivity extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<ImageItem> mImageItems;
    private int mCurrentPosition;
    private ViewPager mViewPager;
    private TextView mTitleCount;
    private PreviewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);
        // Unchecked cast: the extra must be an ArrayList of ImageItem.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        // Defaults to the first image when no position is passed.
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        findViewById(R.id.iv_preview_back).setOnClickListener(this);
        findViewById(R.id.tv_preview_delete).setOnClickListener(this);
        mTitleCount = (TextView) findViewById(R.id.tv_preview_title);
        mViewPager = (ViewPager) findViewById(R.id.vp_preview);
        mAdapter = new PreviewAdapter();
        mViewPager.setAdapter(mAdapter);
        // false jumps straight to the chosen page without animating through the earlier ones.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // Added after the initial jump, so that jump does not call onPageSelected; refreshTitle
        // below covers it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the position that deleteCurrent removes in step with the page on screen.
                mCurrentPosition = position;
                refreshTitle();
            }
        });
        // Opening 3 images at position 1 shows "2/3".
        refreshTitle();
    }

    private void refreshTitle() {
        mTitleCount.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_preview_back) {
            // The back arrow takes the same path as system back, so both return the current list.
            onBackPressed();
        } else if (id == R.id.tv_preview_delete) {
            // Deletes only on "确定"; "取消" has no listener and only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("要删除这张照片吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCurrent();
                        }
                    })
                    .show();
        }
    }

    /**
     * 删除当前这张；删完了就返回
     */
    private void deleteCurrent() {
        // With 3 images, deleting position 2 leaves 2 and clamps the position to 1 ("2/2");
        // deleting position 0 keeps position 0, which now shows the former second image.
        mImageItems.remove(mCurrentPosition);
        // Deleting the last image returns an empty list at once.
        if (mImageItems.size() == 0) {
            onBackPressed();
            return;
        }
        if (mCurrentPosition >= mImageItems.size()) {
            mCurrentPosition = mImageItems.size() - 1;
        }
        // Notified before setCurrentItem; because getItemPosition answers POSITION_NONE, every
        // page is rebuilt from the shortened list.
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // Called directly because setCurrentItem to the same index does not call onPageSelected.
        refreshTitle();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        // RESULT_CODE_BACK is used whether or not anything was deleted.
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page; nothing is reused between pages.
            PinchImageView imageView = new PinchImageView(ImagePreviewDelActivity.this);
            // 本地路径和网络地址都可能有
            Glide.with(ImagePreviewDelActivity.this).load(mImageItems.get(position).path).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The view itself is the page key, which isViewFromObject compares by identity.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view; its image is loaded again if the page comes back.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后让ViewPager重新建所有页
            return POSITION_NONE;
        }
    }
}

/*
 * Full-screen image viewer. It reads a list of image paths and a start index from the launching
 * Intent, and pages through them with a ViewPager backed by ImageShowAdapter. A "current/total"
 * counter follows the selected page. initData depends on the counter and pager views that initView
 * binds. The back area finishes the activity, and the current page's bitmap is taken from the
 * adapter.
 */
package com.cyrevex.www.raltadex.moudles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;

import java.util.ArrayList;

public class ImageShowActivity extends TitleBarActivity implements ImageShowAdapter.IImageView {
    private LinearLayout ll_left;
    private ViewPager viewPager;
    private ImageShowAdapter mImageShowAdapter;
    private TextView tvShowNum;
    private int startIndex;                     // 当前显示的位置
    private ArrayList<String> mDatas = new ArrayList<>();         // 所有的图片

    @Override
    protected boolean showDefaultTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvShowNum = (TextView) findViewById(R.id.tv_showNum);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
    }

    @Override
    protected void setListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_image_show;
    }

    @Override
    public Bitmap getCurrentImageViewBitmap() {
        return mImageShowAdapter.getCurrentImageViewBitmap();
    }

    @Override
    protected void initData() {
        // This must run first: it replaces the default empty list with the Intent's list and sets
        // startIndex, and both lines below use them.
        initIntent();
        // The counter is 1-based. For example, startIndex 2 with 5 paths shows "3/5".
        tvShowNum.setText(String.valueOf((startIndex + 1) + "/" + mDatas.size()));

        // The adapter is given the same list object, so the counter and the pages count the same
        // paths.
        mImageShowAdapter = new ImageShowAdapter(this, mDatas);
        viewPager.setAdapter(mImageShowAdapter);

        // The pager already opens on page 0, so it only has to move for a later start index.
        if (startIndex > 0) {
            viewPager.setCurrentItem(startIndex);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The counter is updated on each page change, converting the 0-based page to
                // 1-based. For example, page 0 of 4 shows "1/4".
                tvShowNum.setText(String.valueOf((arg0 + 1) + "/" + mDatas.size()));
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        mDatas = intent.getStringArrayListExtra("ImageArrayList");
        startIndex = intent.getIntExtra("ImagePositionForImageShow", 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared and released only if the Intent supplied one.
        if (mDatas != null) {
            mDatas.clear();
            mDatas = null;
        }
    }

}

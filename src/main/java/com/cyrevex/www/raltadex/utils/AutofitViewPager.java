/*
 * Makes a ViewPager take the height of its tallest child page instead of filling its parent, by
 * measuring every child before the normal ViewPager measure runs.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随内容变化的 ViewPager：高度取各页中最高的一页
 */
public class AutofitViewPager extends ViewPager {

    public AutofitViewPager(Context context) {
        super(context);
    }

    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // getChildCount only counts the page views currently added to the pager, so a taller page
        // not yet created does not raise the height.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The child gets the pager's width spec but an unbounded height, so it reports its
            // full natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        // With no children or only zero-height ones, the original height spec is kept unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

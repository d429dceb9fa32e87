/*
 * A ViewPager in which one flag controls both touch hooks. While isCanScroll is false the pager
 * neither intercepts nor handles touches, so its children still get them. The flag starts true and
 * can change at any time.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * description:可以关闭左右滑动的ViewPager
 * <p>
 * isHorizontalScroll(false) stops paging by swipe; setCurrentItem still changes the page.
 */
public class ControlScrollViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以左右滑动
     */
    public void isHorizontalScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so while paging is off no event reaches ViewPager's own handling.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}

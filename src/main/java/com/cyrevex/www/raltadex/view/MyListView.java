/*
 * A ListView measured at the full height of all its items, for use inside a scrolling parent that
 * lets it grow.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * description:嵌套在ScrollView等滚动控件中的ListView，高度为所有条目的总高度
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, its top two bits being
        // the mode; under AT_MOST the list sums its item heights up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * Local replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in this
 * package. Written from this project's calls.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text header shown above the content while it is pulled down and while it refreshes.
 */
public class ClassicsHeader extends TextView {
    public static final String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static final String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static final String REFRESH_HEADER_REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(REFRESH_HEADER_PULLDOWN);
    }
}

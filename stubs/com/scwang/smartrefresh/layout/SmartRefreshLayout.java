/*
 * Local replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in this
 * package. Written from this project's calls; it offers both the 1.0.x "Loadmore" and the 1.1.x "LoadMore" names.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Holds one content view. Pulling the content down past the header's height (while the content
 * cannot scroll up) starts a refresh; pulling it up past the footer's height (while it cannot
 * scroll down) starts a load. The header or footer stays open until finishRefresh or
 * finishLoadmore/finishLoadMore is called.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private ClassicsHeader header;
    private ClassicsFooter footer;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;

    private boolean refreshing;
    private boolean loading;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    /** Pulled distance: positive while the header shows, negative while the footer shows. */
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    public void setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(final OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listener.onLoadmore(refreshLayout);
            }
        };
    }

    /**
     * Opens the header and calls the refresh listener, as a completed pull does.
     */
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        // The header opens at once and the listener runs within this call; the library first
        // animates the header open and calls onRefresh when it gets there.
        refreshing = true;
        header.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
        offset = header.getMeasuredHeight();
        requestLayout();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private boolean startLoadMore() {
        if (refreshing || loading || !enableLoadMore) {
            return false;
        }
        loading = true;
        footer.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        offset = -footer.getMeasuredHeight();
        requestLayout();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /**
     * Closes the header after the given number of milliseconds.
     */
    public void finishRefresh(int delayed) {
        if (delayed <= 0) {
            closeHeader.run();
        } else {
            postDelayed(closeHeader, delayed);
        }
    }

    /**
     * Closes the header at once; the result itself is not shown.
     */
    public void finishRefresh(boolean success) {
        finishRefresh(0);
    }

    public void finishLoadMore(int delayed) {
        if (delayed <= 0) {
            closeFooter.run();
        } else {
            postDelayed(closeFooter, delayed);
        }
    }

    public void finishLoadmore(boolean success) {
        finishLoadMore(0);
    }

    private final Runnable closeHeader = new Runnable() {
        @Override
        public void run() {
            if (refreshing) {
                refreshing = false;
                // The header hides at once; the library slides it closed with an animation.
                header.setText(ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                offset = 0;
                requestLayout();
            }
        }
    };

    private final Runnable closeFooter = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                loading = false;
                footer.setText(ClassicsFooter.REFRESH_FOOTER_PULLUP);
                offset = 0;
                requestLayout();
            }
        }
    };

    /**
     * The first child that is neither the header nor the footer.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContent();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(childWidth, unspecified);
        footer.measure(childWidth, unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View content = getContent();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
        header.layout(left, top + offset - header.getMeasuredHeight(), right, top + offset);
        if (footer.getSpinnerStyle() == SpinnerStyle.Scale) {
            footer.layout(left, bottom + Math.min(offset, 0), right, bottom);
        } else {
            footer.layout(left, bottom + offset, right, bottom + offset + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * A drag starts once the finger has moved past the touch slop in a direction the content
     * cannot scroll any further, and the matching action is enabled.
     */
    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getContent();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            dragging = true;
        } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            dragging = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached without interception when no child took the touch.
                if (!dragging && !refreshing && !loading) {
                    checkDragStart(ev);
                }
                if (dragging) {
                    // The content follows the finger at half speed.
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    offset = pulled > 0 ? (enableRefresh ? pulled : 0) : (enableLoadMore ? pulled : 0);
                    header.setText(offset >= header.getMeasuredHeight()
                            ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                    footer.setText(-offset >= footer.getMeasuredHeight()
                            ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int pulled = offset;
                    // The content jumps back, and when a refresh or load starts below it jumps
                    // straight to the header or footer height; the library animates both moves.
                    offset = 0;
                    requestLayout();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pulled >= header.getMeasuredHeight()) {
                            autoRefresh();
                        } else if (-pulled >= footer.getMeasuredHeight()) {
                            startLoadMore();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

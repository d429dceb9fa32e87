/*
 * A LinearLayoutManager whose vertical scrolling can be switched off so a RecyclerView inside a
 * ScrollView leaves scrolling to the outer view.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可禁止纵向滚动的 LinearLayoutManager，用于嵌在 ScrollView 里的 RecyclerView
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts true, so the manager behaves as a normal LinearLayoutManager until
     * setScrollEnabled(false).
     */
    private boolean isScrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling is gated; the base check still rules out vertical scrolling for
        // a horizontal layout.
        return isScrollEnabled && super.canScrollVertically();
    }
}

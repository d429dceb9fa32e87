/*
 * Local replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in this
 * package. Written from this project's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more callback in the 1.1.x spelling.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

/*
 * Local replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in this
 * package. Written from this project's calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to refresh and load-more listeners. The project's listeners only receive it.
 */
public interface RefreshLayout {
}

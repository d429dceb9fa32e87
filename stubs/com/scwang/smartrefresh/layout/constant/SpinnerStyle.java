/*
 * Local replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in this
 * package. Written from this project's calls.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a footer appears while it is pulled in: Translate slides it in at its full height, Scale
 * stretches it over the pulled distance.
 */
public enum SpinnerStyle {
    Translate,
    Scale
}

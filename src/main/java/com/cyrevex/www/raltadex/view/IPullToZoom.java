package com.cyrevex.www.raltadex.view;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Pull to zoom interface
 */
public interface IPullToZoom<T extends View> {
    /**
     * T is the root view type returned by getPullRootView; the header and zoom views are plain
     * Views.
     */
    View getHeaderView();

    T getPullRootView();

    View getZoomView();

    void handleStyledAttributes(TypedArray ta);

    boolean isHideHeader();

    boolean isParallax();

    /**
     * Is pull to zoom
     */
    boolean isPullToZoomEnabled();

    /**
     * Check is doing zoom or not
     */
    boolean isZooming();
}

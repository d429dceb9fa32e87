/*
 * Base listener with an empty scroll hook. Subclasses override it to receive the new and previous
 * scroll offsets.
 */
package com.cyrevex.www.raltadex.listener;

import com.cyrevex.www.raltadex.utils.ObservableScrollView;

public class ScrollViewListener {
    /**
     * 滑动监听
     */
    public void onScrollChanged(ObservableScrollView scrollViewExtends, int x, int y, int oldx, int oldy) {
    }
}

/*
 * Local replacement for AutoLayout 1.4.x (com.zhy.autolayout.utils.AutoUtils), which no registry serves.
 * AutoLayout rescales px sizes from a design size declared in the manifest; this app declares none and its
 * layouts are sized in dp, so views keep the sizes they were inflated with.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    /**
     * Leaves the view as inflated: there is no design size to convert from.
     */
    public static void autoSize(View view) {
    }
}

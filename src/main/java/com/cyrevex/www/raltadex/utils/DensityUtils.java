/*
 * Converts dp to pixels with the display density, rounding to nearest.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;

/**
 * 单位转换
 */
public class DensityUtils {

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

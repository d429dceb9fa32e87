/*
 * Converts dp to pixels for the given context's screen. The cast truncates, so 3 dp at density
 * 2.625 is 7.875 px and becomes 7.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 单位转换
 */
public class PixelUtils {

    public static int dp2px(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

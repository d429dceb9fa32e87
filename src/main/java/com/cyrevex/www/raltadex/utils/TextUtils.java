/*
 * Wraps a string in a SpannableString whose color and relative size cover the whole text, for
 * TextView.setText or append.
 */
package com.cyrevex.www.raltadex.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 文字样式工具类：返回带颜色、相对字号的文字，供 TextView.append/setText 使用
 */
public class TextUtils {

    /**
     * @param text  文字
     * @param color 颜色值（不是资源 id）
     * @param size  相对字号，1 为原大小
     */
    public static SpannableString setTextStyle(String text, int color, float size) {
        SpannableString spannableString = new SpannableString(text);
        // Both spans run from 0 to text.length(). SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted
        // later at either edge unstyled. A size of 1.5 draws at 150% of the TextView's size.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 只改相对字号，颜色沿用 TextView 的颜色
     */
    public static SpannableString setTextStyle(String text, float size) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

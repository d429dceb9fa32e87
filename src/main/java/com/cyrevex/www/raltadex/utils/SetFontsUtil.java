package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 金额等数字使用的字体。The app ships no font file, so the system condensed bold family is
 * used for these figures.
 */
public class SetFontsUtil {

    public static void setFonts(Context context, TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}

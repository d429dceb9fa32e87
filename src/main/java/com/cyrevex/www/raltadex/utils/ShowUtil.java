/*
 * Shows short Android toasts, either plain text from a string or string resource, or a custom gray
 * bar with an icon beside white text. Every variant first calls isFastDoubleClick, which keeps one
 * static timestamp shared by all of them, so any toast requested within 3000 ms of the last one
 * shown is silently dropped, whatever its text. A null context also drops the toast.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ShowUtil {

    private static final int TIME_LENGTH = Toast.LENGTH_SHORT;
    private static ShowUtil showUtil;
    /**
     * Time in milliseconds of the last toast let through; it starts at 0, so the first call
     * passes.
     */
    private static long lastClickTime;

    public static ShowUtil getinstence() {
        if (showUtil == null)
            showUtil = new ShowUtil();
        return showUtil;
    }

    /**
     * 用Toast显示消息内容
     *
     * @param redId
     */
    public static void showToast(Context context, int redId) {
        // The throttle check runs first, so even a call with a null context records the time and
        // blocks toasts for the next 3 seconds.
        if (!isFastDoubleClick())
            if (context != null)
                Toast.makeText(context, context.getString(redId), TIME_LENGTH).show();
    }

    /**
     * 用Toast显示消息内容
     *
     * @param string
     */
    public static void showToast(Context context, String string) {
        if (!isFastDoubleClick())
            if (context != null)
                Toast.makeText(context, string, TIME_LENGTH).show();
    }

    public static void showToast(Context context, String msg, int img) {
        if (!isFastDoubleClick()) {
            if (context != null) {
                Toast toast = new Toast(context);
                toast.setDuration(TIME_LENGTH);
                // Anchored to the bottom and raised 300 pixels; this offset, the margins and the
                // 70 by 60 icon size are raw pixels, not dp.
                toast.setGravity(Gravity.BOTTOM, 0, 300);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layParams.setMargins(40, 20, 40, 20);
                linearLayout.setLayoutParams(layParams);

                ImageView imageView = new ImageView(context);
                imageView.setImageResource(img);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(70, 60);
                imageParams.setMargins(20, 20, 0, 20);
                imageView.setLayoutParams(imageParams);
                linearLayout.addView(imageView);

                TextView textView = new TextView(context);
                textView.setText(msg);
                textView.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.setMargins(5, 20, 20, 20);
                textView.setLayoutParams(textParams);
                linearLayout.addView(textView);
                linearLayout.setBackgroundColor(Color.GRAY);
                toast.setView(linearLayout);
                toast.show();
            }
        }
    }

    /**
     * 是否快速重复点击
     */
    private static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only a gap strictly between 0 and 3000 ms counts as a repeat: with the last toast shown
        // at 10000, a call at 12500 is dropped and one at 13000 is shown.
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        // Updated only when a toast is allowed, so dropped calls do not extend the blocking
        // window.
        lastClickTime = time;
        return false;
    }

}

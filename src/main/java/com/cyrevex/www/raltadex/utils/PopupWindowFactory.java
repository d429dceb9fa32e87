/*
 * Creates a focusable PopupWindow of the given view and size that closes on an outside tap or the
 * back key.
 */
package com.cyrevex.www.raltadex.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 生成弹窗：可获得焦点，点击外部或返回键关闭
 */
public class PopupWindowFactory {

    public static PopupWindow getPopupWindow(View contentView, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        // A background drawable, even a transparent one, lets older platform versions dismiss the
        // window on outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        return popupWindow;
    }
}

/*
 * PopupWindow whose only change is to showAsDropDown(View) on API level 24 (N). On that version it
 * sets the popup height to the space between the anchor's visible bottom edge and the bottom of
 * the display before showing. Other API levels and the other show methods behave as in
 * PopupWindow, and each constructor only forwards to its superclass.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class ShowDropDownPopWindow extends PopupWindow {
    public ShowDropDownPopWindow(Context context) {
        super(context);
    }

    public ShowDropDownPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowDropDownPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShowDropDownPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ShowDropDownPopWindow() {
    }

    public ShowDropDownPopWindow(View contentView) {
        super(contentView);
    }

    public ShowDropDownPopWindow(int width, int height) {
        super(width, height);
    }

    public ShowDropDownPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public ShowDropDownPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            //适配 android N 中弹出窗口的问题
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // With a display 1920 px high and the anchor's visible bottom at 400, the height is
            // 1520. setHeight persists on this window, so later shows keep that height.
            final int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}

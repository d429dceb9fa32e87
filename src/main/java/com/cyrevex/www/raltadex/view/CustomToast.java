/*
 * Shows a toast whose view is inflated once from a caller-given layout; callers fill that view
 * through getRootView and adjust gravity, offsets and duration before calling showToast.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

public class CustomToast {

    private Toast toastStart;
    private View rootView;
    private Context context;

    private int gravity = Gravity.BOTTOM;
    private int xOffset = 0;
    private int yOffset = 0;
    private int duration = Toast.LENGTH_SHORT;

    public CustomToast(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);

        // 获取屏幕高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // 屏幕高的3分之1
        yOffset = height / 3;
    }

    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public View getRootView() {
        return rootView;
    }

    public void showToast(){
        // A fresh Toast is built on each call, reusing the same inflated view and the settings
        // current at that moment.
        toastStart = new Toast(context);
        toastStart.setGravity(gravity, xOffset, yOffset);
        toastStart.setDuration(duration);
        toastStart.setView(rootView);
        toastStart.show();
    }
}

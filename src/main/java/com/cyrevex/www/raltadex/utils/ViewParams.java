/*
 * Reads screen metrics from an activity: the display's pixel size and density packed into a
 * WindowParamBean, and the status bar height looked up from the platform's dimension resources.
 */
package com.cyrevex.www.raltadex.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ViewParams {

    public WindowParamBean getWindowWidthAndHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();// 获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowParamBean paramBean = new WindowParamBean();
        paramBean.width = displayMetrics.widthPixels;
        paramBean.height = displayMetrics.heightPixels;
        paramBean.density = displayMetrics.density;
        paramBean.densityDpi = displayMetrics.densityDpi;

        return paramBean;
    }

    public int getToolHeadHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such resource, so -1 means no
        // height is known.
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        } else {
            return -1;
        }
    }
}

/*
 * Tests whether a touch event's raw screen coordinates fall inside a view's on-screen rectangle,
 * treating any view that is not VISIBLE as never hit.
 */
package com.allen.apputils;

import android.view.MotionEvent;
import android.view.View;

public class CheckViewInRange {

    /**
     * view是否在ev触摸范围里
     * @param view view
     * @param ev 触摸事件
     */
    public static boolean inRangeOfView(View view, MotionEvent ev){
        int[] location = new int[2];

        if(view.getVisibility() != View.VISIBLE){
            return false;
        }

        view.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        // Edges count as inside: a view at screen (100,200) sized 50x40 contains raw point
        // (150,240) but not (151,240).
        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())) {

            return false;
        }

        return true;
    }
}

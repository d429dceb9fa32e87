/*
 * Local replacement for AutoLayout 1.4.x (com.zhy.autolayout.AutoLinearLayout), which no registry serves.
 * The layouts here are sized in dp, so there is no design-size conversion: it is a plain LinearLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

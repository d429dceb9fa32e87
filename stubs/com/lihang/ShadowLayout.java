/*
 * Local replacement for ShadowLayout (com.lihang.ShadowLayout), which no registry serves.
 * The project only uses it as a container view, so it is a plain FrameLayout here (no shadow is drawn).
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Local replacement for youth Banner 1.4.x (com.youth.banner), which no registry serves in that version.
 * Written from this project's calls.
 */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Banner style: a row of dots, one per image, marking the current one. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred along the bottom edge. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
}

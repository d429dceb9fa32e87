/*
 * Picker helpers: one compares a WheelCalendar against leading year, month, day and hour values,
 * and one hides several views at once.
 */
package com.galdarix.cashier.sdk.view.pickerview.utils;

import android.view.View;

import com.galdarix.cashier.sdk.view.pickerview.data.WheelCalendar;

public class Utils {
    public static boolean isTimeEquals(WheelCalendar time, int... timeValues) {
        boolean result = true;

        // The number of values sets how many leading fields are compared. Two values check only
        // year and month, so (2020, 5) matches any time in May 2020. Zero values, or more than
        // four, always give false.
        switch (timeValues.length) {
            default:
                result = false;
                break;
            case 4:
                if (time.year != timeValues[0] || time.month != timeValues[1]
                        || time.day != timeValues[2] || time.hour != timeValues[3]) {
                    result = false;
                }
                break;
            case 3:
                if (time.year != timeValues[0] || time.month != timeValues[1]
                        || time.day != timeValues[2]) {
                    result = false;
                }
                break;
            case 2:
                if (time.year != timeValues[0] || time.month != timeValues[1]) {
                    result = false;
                }
                break;
            case 1:
                if (time.year != timeValues[0]) {
                    result = false;
                }
                break;
        }

        return result;
    }

    /**
     * Sets each given view to GONE, so it takes no layout space.
     */
    public static void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }
}

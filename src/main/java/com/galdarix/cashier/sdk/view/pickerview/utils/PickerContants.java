/*
 * Shared picker limits: the year span, the default first year, the bounds for hour, minute, month
 * and day, and the number format.
 */
package com.galdarix.cashier.sdk.view.pickerview.utils;

public class PickerContants {
    public static final int YEAR_COUNT = 50;
    public static final int DEFAULT_MIN_YEAR = 2015;
    /**
     * Zero-pads to two digits, e.g. 7 becomes "07".
     */
    public static final String FORMAT = "%02d";
    public static final int MIN_HOUR = 0;
    public static final int MIN_MINUTE = 0;
    public static final int MAX_HOUR = 23;
    public static final int MAX_MINUTE = 59;
    public static final int MAX_MONTH = 12;
    public static final int MIN_MONTH = 1;
    public static final int MIN_DAY = 1;
}

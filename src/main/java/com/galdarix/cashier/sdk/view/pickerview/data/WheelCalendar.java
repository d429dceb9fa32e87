/*
 * Splits a millisecond timestamp into year, month, day, hour and minute in the default time zone.
 * A zero time means no range.
 */
package com.galdarix.cashier.sdk.view.pickerview.data;

import java.util.Calendar;

public class WheelCalendar {
    private boolean noRange;

    public int year;
    public int month; //  1-12
    public int day;
    public int hour;  //  0-23
    public int minute;

    public WheelCalendar(long time) {
        initData(time);
    }

    private void initData(long time) {
        // A time of 0 sets noRange and returns early, leaving every field at 0.
        if (time == 0) {
            noRange = true;
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 makes January 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public boolean isNoRange() {
        return noRange;
    }
}

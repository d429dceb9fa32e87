/*
 * Checks that DateUtils.getStringByFormat parses a time in one pattern and prints it in another.
 */
package com.cyrevex.www.raltadex.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    @Test
    public void serverTimeIsReformatted() {
        String time = "2019-03-05 14:07:09";
        // The output pattern may drop fields, such as the seconds or the whole time of day.
        assertEquals("2019.03.05", DateUtils.getStringByFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        assertEquals("2019.03.05 14:07", DateUtils.getStringByFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm"));
        assertEquals("2019.03", DateUtils.getStringByFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
    }
}

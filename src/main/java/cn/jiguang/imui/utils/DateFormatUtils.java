package cn.jiguang.imui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the time shown above a message.
 */
public class DateFormatUtils {

    /**
     * For example 2017-09-05 14:03.
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}

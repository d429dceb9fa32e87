/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone. A new
 * formatter is created on each call, so no formatter is shared between threads.
 */
package com.cyrevex.www.raltadex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 获取当前时间戳
     */
    public long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前日期
     */
    public static String getCurDate(String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date curDate = new Date();
        return sdf.format(curDate);
    }

    /**
     * 根据时间戳按指定格式获取时间  时间转换
     */
    public static String getDateToString(long time, String format) {
        // time is in milliseconds since the epoch, the same unit that getCurTimeLong returns.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    /**
     * 根据 str(String类型的日期)  获得时间戳，解析失败时返回当前时间戳
     */
    public static long getStringToDate(String dateStr,String format){
        SimpleDateFormat sf = new SimpleDateFormat(format);
        // Starting from the current time is what makes a failed parse return now.
        Date date = new Date();
        try{
            date = sf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

}

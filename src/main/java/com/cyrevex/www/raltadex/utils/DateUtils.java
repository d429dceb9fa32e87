package com.cyrevex.www.raltadex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具类
 */
public class DateUtils {

    /**
     * 把 fromFormat 格式的日期文字转成 toFormat 格式，如 "2019-03-05 14:07:09" 从
     * "yyyy-MM-dd HH:mm:ss" 转 "yyyy.MM.dd" 得 "2019.03.05"。解析失败返回 null。
     */
    public static String getStringByFormat(String date, String fromFormat, String toFormat) {
        try {
            Date d = new SimpleDateFormat(fromFormat).parse(date);
            return new SimpleDateFormat(toFormat).format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按格式输出日期，如 "yyyy" 得 "2019"
     */
    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }
}

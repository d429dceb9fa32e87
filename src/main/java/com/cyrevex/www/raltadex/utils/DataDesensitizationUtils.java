/*
 * Masks the middle of a string with asterisks while keeping a given number of leading and trailing
 * characters.
 */
package com.cyrevex.www.raltadex.utils;

/**
 * 数据脱敏
 */
public class DataDesensitizationUtils {

    /**
     * 保留前 front 位和后 end 位，中间换成 *，如 ("13812345678", 3, 4) 得 "138****5678"。
     * 太短的文字原样返回。
     */
    public static String formatterStrData(String str, int front, int end) {
        // When front + end covers the whole string nothing is hidden, e.g. ("1234567", 3, 4)
        // returns "1234567"; null is returned as null.
        if (str == null || front + end >= str.length()) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str.substring(0, front));
        for (int i = front; i < str.length() - end; i++) {
            builder.append('*');
        }
        builder.append(str.substring(str.length() - end));
        return builder.toString();
    }
}

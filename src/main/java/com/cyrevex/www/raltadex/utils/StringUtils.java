/*
 * Static helpers that turn arbitrary values into display strings with a fallback, parse numeric
 * timestamp strings into Date and format dates, and join iterables into text with an optional item
 * limit. checkData holds the string logic; both checkString overloads call it with no checker or
 * extractor.
 */
package com.cyrevex.www.raltadex.utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtils {

    public final static SimpleDateFormat FORMAT_FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public final static SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static String checkString(Object value) {
        return checkString(value, "");
    }

    public static String checkString(Object value, String defaultString) {
        return checkData(value, defaultString, null, null);
    }

    /**
     * With no checker, null gives defaultString (or the extractor's result for null) and a
     * non-null value gives its String.valueOf text, falling back to defaultString if empty, unless
     * an extractor is given. With a checker, a passing value gives String.valueOf or the
     * extractor's result, a failing one gives defaultString. Example: checkString(null) and
     * checkString("") give "", checkString(5) gives "5".
     */
    public static <T> String checkData(T value, String defaultString, Checker<T> checker, Extractor<T> extractor) {
        if (checker == null) {
            if (value == null) {
                return extractor == null ? defaultString : extractor.extract(null);
            } else {
                if (extractor == null) {
                    String valueStr = String.valueOf(value);
                    return valueStr.isEmpty() ? defaultString : valueStr;
                } else {
                    return extractor.extract(value);
                }
            }
        } else {
            if (checker.check(value)) {
                return extractor == null ? String.valueOf(value) : extractor.extract(value);
            } else {
                return defaultString;
            }
        }
    }

    public static Date getDate(String time) {
        // A 10-character string is read as seconds and padded with three zeros into milliseconds;
        // anything not 13 characters after that returns null, and non-digit text returns null from
        // the parse below. time must not be null.
        if (time.length() == 10) {
            time = time + "000";
        }
        if (time.length() != 13)
            return null;
        try {
            return new Date(Long.parseLong(time));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String transDate(Date date, SimpleDateFormat format) {
        return date == null ? "" : format.format(date);
    }

    public static String transDate(Date date) {
        return transDate(date, FORMAT_DATE);
    }

    public static <T> String joinToString(Iterable<T> list, Shrinker<T> shrinker, String separator) {
        try {
            return joinTo(new StringBuilder(), list, shrinker, separator, "", "", -1, "...").toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static <T, A extends Appendable> A joinTo(A buffer, Iterable<T> list, Shrinker<T> shrinker, String separator, String prefix, String postfix, int limit, String truncated) throws IOException {
        buffer.append(prefix);
        int count = 0;
        for (T item : list) {
            // count is bumped and the separator written before the limit test, so items a, b, c
            // with separator ", " and limit 2 give "a, b, " before the break, then "a, b, ..."
            // after the truncation text. A negative limit turns truncation off.
            ++count;
            if (count > 1) buffer.append(separator);
            if (limit >= 0 && count > limit)
                break;
            else buffer.append(shrinker == null ? String.valueOf(item) : shrinker.shrink(item));
        }
        if (limit >= 0 && count > limit)
            buffer.append(truncated);
        buffer.append(postfix);
        return buffer;
    }

    public interface Checker<T> {
        boolean check(T value);
    }

    public interface Extractor<T> {
        String extract(T t);
    }

    public interface Shrinker<T> {
        CharSequence shrink(T t);
    }

}

/*
 * Static string helpers for display and input checks: amount formatting with thousands separators,
 * masking of emails and long strings, blank checks, and regex validation. formatThousandString
 * delegates to formatDouble, blurString relies on isEmpty and isEmail, and isMobileSimple
 * delegates to isMatch.
 */
package com.galdarix.cashier.sdk.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Whole string must be 11 digits starting with 1.
     */
    public static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    private static final Pattern emailer = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Null or empty input yields "0.00". Unparsable input is caught and returned unchanged. For
     * example, "1234567.5" becomes "1,234,567.50".
     */
    public static String formatThousandString(final String strNum) {
        try {
            if (TextUtils.isEmpty(strNum)) {
                return "0.00";
            }
            double value = Double.parseDouble(strNum);
            return formatDouble(value, "###,###,###,##0.00");
        } catch (Exception ex) {
            return strNum;
        }
    }

    public static String formatDouble(double value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.5 with pattern "0" gives "3"
        // rather than "2".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String blurString(String str) {
        if (isEmpty(str)) {
            return "";
        }
        if (isEmail(str)) {
            Pattern p = Pattern.compile("(\\w{3})(\\w+)(@\\w+)");
            Matcher m = p.matcher(str);
            return m.replaceAll("$1****$3");
        }
        int len = str.length();
        if (len > 7) {
            return str.substring(0, 3) + "****" + str.substring(len - 4, len);
        }
        return str;
    }

    public static boolean isEmpty(String aStr) {
        // Null or whitespace-only input counts as empty.
        if (aStr == null || "".equals(aStr.trim()))
            return true;

        for (int i = 0; i < aStr.length(); i++) {
            char c = aStr.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
                return false;
        }

        return true;
    }
    /**
     * 验证邮箱
     */
    public static boolean isEmail(String email) {
        if (email == null || email.trim().length() == 0)
            return false;
        return emailer.matcher(email).matches();
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }
    public static boolean isMatch(String regex, CharSequence input) {
        // Null or empty input returns false before the regex is compiled.
        return (input != null && input.length() > 0) && Pattern.matches(regex, input);
    }

}

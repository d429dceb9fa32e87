/*
 * Converts money and rate values with BigDecimal: fen strings to yuan text, fractions to percent
 * text, truncation to two decimals, and a decimal-exact subtraction. The methods share no state
 * and can be called in any order.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具类
 */
public class AmountUtil {

    /**
     * 分转元，两位小数（四舍五入），如 "1500" 得 "15.00"、"8" 得 "0.08"、"1000.0" 得 "10.00"。
     * A value that is not a number shows a toast and gives "0.00".
     */
    public static String changeF2Y(Context context, String amount) {
        try {
            // Dividing by 100 is always exact, so only setScale rounds, e.g. "1234.5" becomes
            // 12.345 and then "12.35"; an empty or blank string throws NumberFormatException and
            // falls into the catch.
            return new BigDecimal(amount.trim())
                    .divide(new BigDecimal(100))
                    .setScale(2, RoundingMode.HALF_UP)
                    .toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            ShowUtil.showToast(context, "金额格式有误");
            return "0.00";
        }
    }

    /**
     * 小数转百分比，如 "0.06" 得 "6%"、"0.025" 得 "2.5%"；空值返回 ""。
     */
    public static String changeS2P(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        // toPlainString is needed because stripTrailingZeros can leave an exponent, e.g. "0.1"
        // times 100 is 10.0, stripped to 1E+1, printed as "10"; text that is not a number throws
        // NumberFormatException to the caller.
        BigDecimal percent = new BigDecimal(value.trim()).multiply(new BigDecimal(100)).stripTrailingZeros();
        return percent.toPlainString() + "%";
    }

    /**
     * 到账金额，向下取两位小数，如 100.019 得 "100.01"
     */
    public static String calculateProfit(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 精确减法 v1 - v2，如 0.3 - 0.1 得 0.2
     */
    public static Double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The exact decimal difference is turned back into the nearest double, so 0.3 - 0.1 gives
        // 0.2 instead of 0.19999999999999998.
        return b1.subtract(b2).doubleValue();
    }
}

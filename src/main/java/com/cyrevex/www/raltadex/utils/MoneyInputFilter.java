/*
 * Input filter for amount fields that tests each edit against the text it would produce and drops
 * the edit when that text breaks the decimal or maximum rule. The setters change the limits for
 * later edits only.
 */
package com.cyrevex.www.raltadex.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * 金额输入过滤：只能输入数字和一个小数点，小数位数不超过 decimalLength，
 * 设了 maxValue 时数值不超过它。不合规的输入被丢弃，删除总是允许。
 */
public class MoneyInputFilter implements InputFilter {

    private int decimalLength = 2;
    /**
     * -1 means no maximum.
     */
    private int maxValue = -1;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty replacement is a deletion and is always kept.
        if (start == end) {
            return null;
        }
        // Builds the text as it would read after the edit, so the checks see the whole value, not
        // only the typed characters.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // With 2 decimals the pattern is "^\d*(\.\d{0,2})?$": "12." and "." pass, "12.345" and
        // "1.2.3" fail; 0 or less allows digits only.
        String regex = decimalLength > 0 ? "^\\d*(\\.\\d{0," + decimalLength + "})?$" : "^\\d*$";
        if (!result.matches(regex)) {
            return "";
        }
        // "." and "" cannot be parsed, so they skip the limit; ".5" is read as "0.5". With
        // maxValue 100, "100.01" is dropped.
        if (maxValue >= 0 && !result.equals(".") && !result.isEmpty()
                && new BigDecimal(result.startsWith(".") ? "0" + result : result).compareTo(new BigDecimal(maxValue)) > 0) {
            // Returning "" discards the input; null keeps it unchanged.
            return "";
        }
        return null;
    }
}

/*
 * Limits an EditText to money amounts with digits, at most one decimal point, and at most two
 * decimal places. It rejects a leading point, a digit after a lone leading zero, and values above
 * Integer.MAX_VALUE.
 */
package com.cyrevex.www.raltadex.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台EditText输入框的限制：只能输入数字和一个小数点，小数点后最多两位
 */
public class CashierInputFilterUtil implements InputFilter {


    //金额最大值
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    //小数点后的数字的位数
    private static final int POINTER_LENGTH = 2;

    private static final String POINTER = ".";

    private static final String ZERO = "0";

    /**
     * Accepts any run of digits and points, including the empty string.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Empty source means a deletion. Returning "" lets the deletion go ahead.
            return "";
        }
        Matcher matcher = mPattern.matcher(source);

        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source)) {  //只能输入一个小数点
                    return "";
                }
            }

            //验证小数点精度，保证小数点后只能输入两位
            int index = destText.indexOf(POINTER);
            // Counts from the existing point to the end of the replaced range. Example: dest
            // "1.23" with the cursor at 4 gives 4 - 1 = 3, more than 2, so the empty range is
            // returned and the digit is rejected. Typing before the point is not limited.
            int len = dend - index;
            if (len > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((POINTER.equals(source)) && TextUtils.isEmpty(destText)) { //第一个字符
                    return "";
                }
            }
        }

        // Example: dest "0" accepts "." to form "0." but rejects "5", which would give "05".
        if (destText.length() == 1) {
            String index = destText.substring(0, 1);
            Log.e("=========index" + index, "===========destText" + destText);
            if (ZERO.equals(index) && !POINTER.equals(source)) {
                return "";
            }
        }


        //验证输入金额的大小
        double sumText;
        try {
            // Source is appended to the whole dest text here, wherever the cursor is, so the size
            // check ignores the insert position.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        // Returning the empty replaced range of dest rejects an insertion that would exceed
        // 2147483647.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // With no selection this is just sourceText. With a selection, the selected text is kept
        // and sourceText is added after it.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}

/*
 * Checks CommonUtils' price rounding and amount formatting, phone and fixed-line checks, the ID
 * card checksum and countdown formatting.
 */
package com.cyrevex.www.raltadex.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void pricesAreRoundedDownToCents() {
        // 101.789 is cut to 101.78, not rounded to 101.79. 3000 * 0.005 gives 15, padded to 15.00.
        assertEquals("101.78", CommonUtils.PriceRoundingDown(101.789));
        assertEquals("101.70", CommonUtils.PriceRoundingDown(113 * 0.9));
        assertEquals("15.00", CommonUtils.PriceRoundingDown(3000 * 0.005));
    }

    @Test
    public void amountsShowTwoDecimals() {
        assertEquals("12.50", CommonUtils.doubleFormatString(12.5));
        // 7.125 is exact in binary, so this is a true tie, and it rounds up to 7.13.
        assertEquals("7.13", CommonUtils.doubleFormatString(7.125));
    }

    @Test
    public void phoneAndFixedLineChecks() {
        assertTrue(CommonUtils.checkPhone("13812345678"));
        assertFalse(CommonUtils.checkPhone("1381234567"));
        assertTrue(CommonUtils.checkFixedTel("021-12345678"));
        assertFalse(CommonUtils.checkFixedTel("12345"));
        // matchFixedTel pulls the number with its area code out of the surrounding text and
        // returns an empty string when there is none.
        assertEquals("0571-88886666", CommonUtils.matchFixedTel("杭州市西湖区 0571-88886666"));
        assertEquals("", CommonUtils.matchFixedTel("无电话"));
    }

    @Test
    public void idCardChecksumIsVerified() {
        assertTrue(CommonUtils.checkIdCard("11010519491231002X"));
        // The same digits with check character 1 instead of X fail the checksum.
        assertFalse(CommonUtils.checkIdCard("110105194912310021"));
    }

    @Test
    public void countdownFillsThePattern() {
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, that is one day, one hour, one minute
        // and one second, each padded to two digits.
        assertEquals("01天01:01:01", CommonUtils.parseCountdown(90061000L, "dd天HH:mm:ss"));
    }
}

/*
 * Checks the amount helpers: fen strings to yuan with two decimals, ratios to percent strings,
 * cutting a profit to whole cents, and exact subtraction.
 */
package com.cyrevex.www.raltadex.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AmountUtilTest {

    @Test
    public void fenBecomeYuanWithTwoDecimals() {
        // 1500 fen divided by 100 is 15, shown as 15.00; 8 fen gives 0.08.
        assertEquals("15.00", AmountUtil.changeF2Y(null, "1500"));
        assertEquals("0.08", AmountUtil.changeF2Y(null, "8"));
        assertEquals("1234567.89", AmountUtil.changeF2Y(null, "123456789"));
        // Some statistics come as decimal strings such as "1000.0".
        assertEquals("10.00", AmountUtil.changeF2Y(null, "1000.0"));
    }

    @Test
    public void ratioBecomesPercent() {
        // 0.06 times 100 is 6, shown without trailing zeros. An empty ratio gives an empty string.
        assertEquals("6%", AmountUtil.changeS2P("0.06"));
        assertEquals("2.5%", AmountUtil.changeS2P("0.025"));
        assertEquals("", AmountUtil.changeS2P(""));
    }

    @Test
    public void arrivalAmountIsCutToCentsAndDeductionIsExact() {
        // 92% of 100.02 is 92.0184: the cent fraction is dropped, never rounded up.
        assertEquals("92.01", AmountUtil.calculateProfit(100.02 * 0.92));
        // A zero tolerance demands exact results; plain double subtraction of 0.1 from 0.3 gives
        // 0.19999999999999998.
        assertEquals(0.2, AmountUtil.sub(0.3, 0.1), 0.0);
        assertEquals(8.01, AmountUtil.sub(100.02, 92.01), 0.0);
    }
}

package com.allen.apputils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ArithTest {

    @Test
    public void addAndMulAreExactOnDecimals() {
        // Plain doubles give 0.30000000000000004 and 3.3000000000000003.
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(3.3, Arith.mul(1.1, 3), 0);
        assertEquals(59.97, Arith.add(0, Arith.mul(3, 19.99)), 0);
    }

    @Test
    public void divKeepsTenDecimalsRoundedHalfUp() {
        assertEquals(0.3333333333, Arith.div(1, 3), 0);
        assertEquals(0.6666666667, Arith.div(2, 3), 0);
        // The payment progress of the order screens: 1 paid of 3 is 33 percent.
        assertEquals(33, Math.round(Arith.mul(Arith.div(1, 3), 100)));
    }
}

/*
 * Checks which strings CheckMobileUtil.checkMobile accepts as eleven-digit mobile numbers.
 */
package com.cyrevex.www.raltadex.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckMobileUtilTest {

    @Test
    public void acceptsElevenDigitMobileNumbers() {
        assertTrue(CheckMobileUtil.checkMobile("13812345678"));
        assertTrue(CheckMobileUtil.checkMobile("19912345678"));
    }

    @Test
    public void refusesWrongLengthPrefixOrCharacters() {
        // Ten and twelve digits fail on length. A second digit of 2, or a first digit other than
        // 1, fails on the prefix. A letter or an empty string fails too.
        assertFalse(CheckMobileUtil.checkMobile("1381234567"));
        assertFalse(CheckMobileUtil.checkMobile("138123456789"));
        assertFalse(CheckMobileUtil.checkMobile("12812345678"));
        assertFalse(CheckMobileUtil.checkMobile("23812345678"));
        assertFalse(CheckMobileUtil.checkMobile("1381234567a"));
        assertFalse(CheckMobileUtil.checkMobile(""));
    }
}

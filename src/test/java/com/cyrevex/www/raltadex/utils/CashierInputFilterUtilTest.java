/*
 * Types keys one at a time into an EditText guarded by CashierInputFilterUtil and checks the text
 * that survives.
 */
package com.cyrevex.www.raltadex.utils;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterUtilTest {

    private String type(String... keys) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(new InputFilter[]{new CashierInputFilterUtil()});
        for (String key : keys) {
            // Inserting at the end hands the filter one key per call, as typing does.
            edit.getText().insert(edit.getText().length(), key);
        }
        return edit.getText().toString();
    }

    @Test
    public void keepsTwoDecimalsAndOneDot() {
        // After 12.34, the third decimal 5 and a second dot are both refused.
        assertEquals("12.34", type("1", "2", ".", "3", "4", "5", "."));
    }

    @Test
    public void refusesLeadingDotLettersAndDigitAfterLoneZero() {
        // The leading dot and the letter are refused, and 5 right after the lone 0 is refused. The
        // dot and the last 5 then give 0.5.
        assertEquals("0.5", type(".", "a", "0", "5", ".", "5"));
    }

    @Test
    public void refusesAPastedAmountWithTwoDots() {
        // The whole pasted string is one insertion, so it is refused entirely.
        assertEquals("", type("1.2.3"));
    }
}

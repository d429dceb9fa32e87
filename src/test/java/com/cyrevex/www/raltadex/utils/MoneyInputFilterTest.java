/*
 * Types keys one at a time into an EditText guarded by a configured MoneyInputFilter and checks
 * the text that is left.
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
public class MoneyInputFilterTest {

    private String type(MoneyInputFilter filter, String... keys) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(new InputFilter[]{filter});
        for (String key : keys) {
            edit.getText().insert(edit.getText().length(), key);
        }
        return edit.getText().toString();
    }

    @Test
    public void keepsTwoDecimals() {
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(2);
        // 8.05 takes two decimals. The 9 would be a third decimal and is refused, as is the second
        // dot.
        assertEquals("8.05", type(filter, "8", ".", "0", "5", "9", "."));
    }

    @Test
    public void refusesDigitsAboveTheMaximum() {
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(2);
        filter.setMaxValue(500000);
        // Appending 1 to 500000 would make 5000001, above the maximum, so it is refused. 50000.5
        // stays under the maximum and is kept. The same filter serves both fresh EditTexts.
        assertEquals("500000", type(filter, "5", "0", "0", "0", "0", "0", "1"));
        assertEquals("50000.5", type(filter, "5", "0", "0", "0", "0", ".", "5"));
    }
}

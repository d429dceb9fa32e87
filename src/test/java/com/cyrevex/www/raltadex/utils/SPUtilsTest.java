/*
 * Checks SPUtils' round trip of strings, ints and longs, its choice of preferences file, and its
 * remove and clear.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesAreReadBackWithTheirTypes() {
        SPUtils.put(context, "user_phone", "13812345678");
        SPUtils.put(context, "user_state", 2);
        SPUtils.put(context, "user_icon_stamp", 1550000000000L);
        assertEquals("13812345678", SPUtils.get(context, "user_phone", "").toString());
        // The default's type decides the returned type, which is why the int and long casts are
        // made against defaults of 0 and 0L.
        assertEquals(2, (int) SPUtils.get(context, "user_state", 0));
        assertEquals(1550000000000L, (long) SPUtils.get(context, "user_icon_stamp", 0L));
        // A key that was never written returns the default given.
        assertEquals("", SPUtils.get(context, "never_written", "").toString());
    }

    @Test
    public void threeArgumentCallsUseTheUserFile() {
        // TouristsCategoryActivity reads "user_phone" from the "user" file that the login screens
        // write with the three-argument put.
        SPUtils.put(context, "user_phone", "13812345678");
        // The four-argument get names the file. Reading the same key directly from the "user"
        // preferences shows that the three-argument put writes there.
        assertEquals("13812345678", SPUtils.get(context, "user", "user_phone", "").toString());
        assertEquals("13812345678", context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_phone", ""));
    }

    @Test
    public void removeAndClearDropValues() {
        SPUtils.put(context, "cb_CategoryBId", "7");
        SPUtils.put(context, "user_phone", "13812345678");
        SPUtils.remove(context, "cb_CategoryBId");
        // remove drops only the named key. clear then empties the file, so user_phone falls back
        // to its default too.
        assertEquals("", SPUtils.get(context, "cb_CategoryBId", "").toString());
        assertEquals("13812345678", SPUtils.get(context, "user_phone", "").toString());
        SPUtils.clear(context);
        assertEquals("", SPUtils.get(context, "user_phone", "").toString());
    }
}

package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevex.www.raltadex.utils.SPUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the Mine-area screens: a stored session as a login leaves it, the way from the program's start
 * to a row of the Mine tab, and what a screen's text views show.
 */
final class Screens {

    private Screens() {
    }

    /** Stores the SPUtils keys that LoginActivity stores, with user_phone last, as a login does. */
    static void logIn(Context context) {
        SPUtils.put(context, "access_token", "tok-18");
        SPUtils.put(context, "user_id", "u-1");
        SPUtils.put(context, "store_id", "s-1");
        SPUtils.put(context, "user_name", "zhang3");
        SPUtils.put(context, "user_type", "1");
        SPUtils.put(context, "user_state", 3);
        SPUtils.put(context, "business_category", "c-1");
        SPUtils.put(context, "business_category_name", "五金");
        SPUtils.put(context, "user_nickname", "Zhang");
        SPUtils.put(context, "user_realName", "张三");
        SPUtils.put(context, "user_phone", "13812345678");
    }

    /** Starts the program (MainActivity), opens the Mine tab, clicks the row and starts the screen it opens. */
    static <T extends Activity> T fromMineTab(int row, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(com.cyrevex.www.raltadex.R.id.btn_mine));
        View view = main.findViewById(row);
        assertNotNull(view);
        click(view);
        return follow(main, expected);
    }

    /** Clicks as a user does, one click at a time: ButterKnife takes the next click once the looper has run. */
    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen of the given class that the activity started, as the host would (the host keeps one
     * queue of started activities, so earlier entries are passed over).
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !expected.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(expected.getSimpleName() + " not started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Every text that the activity's views show, after a layout pass (so list rows are bound). */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

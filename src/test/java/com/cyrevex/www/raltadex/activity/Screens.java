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

    /** Starts the program (MainActivity), opens the Mine tab, taps the row showing the text and starts the screen it opens. */
    static <T extends Activity> T fromMineTab(final String row, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View mine = com.cyrevex.www.raltadex.MineTab.tab(main);
        // rows such as 代理 show once the user's info has arrived
        com.cyrevex.www.raltadex.Server.waitFor(() -> com.cyrevex.www.raltadex.Views.withText(mine, row) != null);
        tap(mine, row);
        return follow(main, expected);
    }

    /** Taps the shown text as a user does (Views.tap), then lets the looper run, as click does. */
    static View tap(View root, String text) {
        View tapped = com.cyrevex.www.raltadex.Views.tap(root, text);
        shadowOf(Looper.getMainLooper()).idle();
        return tapped;
    }

    static View tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown button (a clickable text view) with the text, where a heading shows the same word. */
    static void tapButton(View root, String text) {
        View button = button(root, text);
        assertNotNull(text, button);
        click(button);
    }

    private static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = button(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(android.widget.AbsListView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        TextView shown = com.cyrevex.www.raltadex.Views.withText(list, text);
        assertNotNull(text, shown);
        View row = com.cyrevex.www.raltadex.Views.row(shown);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a control that shows a picture (its image or its background) and no word, once the picture shows (an
     * image still loading shows nothing yet).
     */
    static void tapPicture(View root, int id) {
        final android.widget.ImageView picture = (android.widget.ImageView) root.findViewById(id);
        try {
            com.cyrevex.www.raltadex.Server.waitFor(() -> picture.getDrawable() != null || picture.getBackground() != null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        com.cyrevex.www.raltadex.Views.tapArt(root, id);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The view with the id that belongs to the screen itself, not to a row of one of its lists. */
    static View own(Activity activity, int id) {
        return own(activity.getWindow().getDecorView(), id);
    }

    private static View own(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof android.support.v7.widget.RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = own(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

package com.cyrevex.www.raltadex;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.fragment.MineFragment;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the jobs reached from the mine tab: stores the session a login stores (see LoginActivity),
 * starts the program's main screen, opens the mine tab and follows a row (by its shown text) to the screen it starts.
 */
public final class MineTab {

    private MineTab() {
    }

    /** Stores what a login stores for user u-15 with phone 13800000015. */
    public static void logIn() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "access_token", "tok-15");
        SPUtils.put(app, "user_id", "u-15");
        SPUtils.put(app, "store_id", "s-15");
        SPUtils.put(app, "user_name", "li4");
        SPUtils.put(app, "user_type", "1");
        SPUtils.put(app, "user_state", 3);
        SPUtils.put(app, "business_category", "001-001");
        SPUtils.put(app, "user_nickname", "Li");
        SPUtils.put(app, "user_phone", "13800000015");
        SPUtils.put(app, "user", "user_phone", "13800000015");
        // The chat connection a login starts runs through Paho's service, which Robolectric binds only when told.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
    }

    /** Taps 我的 on a started main screen, as a user does, and returns the mine tab's view. */
    public static View tab(MainActivity main) {
        Views.tap(main.getWindow().getDecorView(), "我的");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return view(main);
    }

    /** The mine tab's view of a main screen. */
    public static View view(MainActivity main) {
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        return mine;
    }

    /** Starts the main screen, opens the mine tab, taps the row showing the text and returns the intent it started. */
    public static Intent open(final String row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View mine = tab(main);
        Server.waitFor(() -> Views.withText(mine, row) != null);
        Views.tap(mine, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Builds and shows the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

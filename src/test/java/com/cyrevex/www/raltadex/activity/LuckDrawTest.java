/*
 * Hosts HomePageFragment inside a MainActivity and checks the lucky-draw entry it offers. setUp
 * stores two category_b entries whose names the home page must show, and logs in through
 * Screens.logIn. The tests tap the luck-draw image and follow the activity it starts. A certified
 * user reaches LuckDrawActivity, whose prize popup is read with prizeShown both after the 用户红包
 * button and after a simulated shake. A user whose user_state is 2 is sent to
 * InvoiceReViewActivity instead.
 */
package com.cyrevex.www.raltadex.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.fragment.HomePageFragment;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older certified-user home, hosted as MainActivity hosts its pages: its category page, and the lucky
 * draw it opens for a certified user (state 3): my prize, and a shake that draws one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LuckDrawTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        // The first test waits for 五金工具 and then checks 电气设备, so both names in this reply must
        // reach the home page.
        Server.answer("api.shop.example", "/app/category_b", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":["
                + "{\"CategoryBId\":\"b-1\",\"CategoryBName\":\"五金工具\",\"FactoryIcon\":\"\",\"StoreId\":\"s-9\",\"DisCount\":0.95},"
                + "{\"CategoryBId\":\"b-2\",\"CategoryBName\":\"电气设备\",\"FactoryIcon\":\"\",\"StoreId\":\"s-9\",\"DisCount\":0.9}]}");
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * commitNow adds the fragment over android.R.id.content synchronously, so home.getView()
     * exists when this returns and the caller can tap into it at once.
     */
    private static MainActivity hostHome(HomePageFragment home) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return main;
    }

    /**
     * Returns the prize text and the code joined by one space from the latest popup. It returns
     * null while no popup is showing or the shown one has no tv_prize, so waitFor keeps polling
     * until a prize popup appears.
     */
    private static String prizeShown() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null || !pop.isShowing() || pop.getContentView().findViewById(R.id.tv_prize) == null) {
            return null;
        }
        return ((TextView) pop.getContentView().findViewById(R.id.tv_prize)).getText().toString()
                + " " + ((TextView) pop.getContentView().findViewById(R.id.tv_code)).getText().toString();
    }

    @Test
    public void aCertifiedUserOpensTheDrawAndSeesAndDrawsPrizes() throws Exception {
        HomePageFragment home = new HomePageFragment();
        final MainActivity main = hostHome(home);
        Server.waitFor(() -> Screens.shows(main, "五金工具"));
        assertTrue(Screens.texts(main).contains("电气设备"));

        Views.tapArt(home.getView(), R.id.image_luck_draw);
        final LuckDrawActivity draw = Screens.follow(main, LuckDrawActivity.class);
        Views.tap(draw.getWindow().getDecorView(), "用户红包");
        Server.waitFor(() -> "￥50元红包 LD-2026-0000".equals(prizeShown()));
        // a prize shown marks this draw as used: a shake now shows the invalid-draw popup
        assertEquals("1", SPUtils.get(draw, "prize_state", ""));

        // Setting prize_state back to 0 re-enables the draw, so the shake below draws a prize
        // instead of getting the invalid-draw popup.
        SPUtils.put(draw, "prize_state", "0");
        // what the host's sensor manager hands to the listener when the phone is shaken
        SensorEvent shake = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{30f, 0f, 9.8f})
                .build();
        // The event goes straight to onSensorChanged, bypassing the sensor manager. An x value of
        // 30 beside 9.8 on z is what the test counts on as a shake, and the second prize shown
        // must come from this new draw.
        draw.onSensorChanged(shake);
        Server.waitFor(() -> "￥88元红包 LD-2026-0001".equals(prizeShown()));
    }

    @Test
    public void aUserUnderReviewIsSentToTheReviewScreenInstead() throws Exception {
        // Written after setUp's login and before the home is built, so the draw entry sees state 2
        // and routes to the review screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_state", 2);
        HomePageFragment home = new HomePageFragment();
        MainActivity main = hostHome(home);
        Views.tapArt(home.getView(), R.id.image_luck_draw);
        InvoiceReViewActivity review = Screens.follow(main, InvoiceReViewActivity.class);
        // This entry passes from=1 to the review screen; the default 0 would mean the extra never
        // arrived.
        assertEquals(1, review.getIntent().getIntExtra("from", 0));
    }
}

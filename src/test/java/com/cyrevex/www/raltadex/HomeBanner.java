package com.cyrevex.www.raltadex;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.view.FlyBanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test help: the home page's banner opens whatever screen its ADSkipLink names (Class.forName), which is how the
 * screens nothing else opens are reached from the program's start.
 */
public final class HomeBanner {

    private HomeBanner() {
    }

    /** Starts the main screen with one banner naming className (with the given Propertys), taps it, returns what it starts. */
    public static Intent tapOpening(String className, String propertys) throws Exception {
        Server.answer("api.shop.example", "/mainpagead", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"BusinessCategory\":\"002\","
                + "\"ADUrl\":\"https://img.shop.example/images/ad1.png\",\"ADSkipLink\":\"{\\\"ClassName\\\":\\\"" + className
                + "\\\",\\\"Propertys\\\":" + propertys.replace("\"", "\\\"") + "}\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        List<Fragment> tabs = Views.field(main, "fragmentList");
        final Fragment home = tabs.get(0);
        Server.waitFor(() -> !((List<?>) Views.field(home, "bannerBeanList")).isEmpty());
        FlyBanner.OnItemClickListener banner = Views.field(home, "bannerOnItemClickListener");
        banner.onItemClick(0);
        return shadowOf(main).getNextStartedActivity();
    }
}

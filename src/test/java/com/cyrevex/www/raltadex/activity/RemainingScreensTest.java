/*
 * Checks the screens no other test covers, each built under Robolectric after a stored login. The
 * about screen must show a version text with the expected prefix. The banner details screen must
 * send one more GET to the about endpoint. Help position 2 must show its title and load its page
 * into the WebView. The member-rights screen's confirm button must open MembersDetailActivity. The
 * last four screens only have to get through setup. All checks share one test method, so an early
 * failure skips the later screens.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The remaining screens, each launched as its host (or, for those nothing opens, the host) would:
 * about, banner details and help pages (as the old home opens them), member rights, the static screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RemainingScreensTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        // Screens.logIn puts the SPUtils session keys a login leaves, such as access_token,
        // user_id and user_type, which these screens read when they start.
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theRemainingScreensShowWhatTheirCodeComputes() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_app_version_code)).getText().toString().startsWith("都市智造"));

        // Counting first means the wait below passes only on a request made after this point, not
        // on one recorded earlier in the test.
        int before = Server.requests("GET http://api.shop.example/about").size();
        Robolectric.buildActivity(BannerDetailsActivity.class).setup();
        Server.waitFor(() -> Server.requests("GET http://api.shop.example/about").size() == before + 1);

        // The position extra picks which help page opens; position 2 is expected to give the title
        // and price.html URL checked below.
        Intent price = new Intent(RuntimeEnvironment.getApplication(), HelpDetailsActivity.class).putExtra("position", 2);
        HelpDetailsActivity help = Robolectric.buildActivity(HelpDetailsActivity.class, price).setup().get();
        assertEquals("当日售价", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://api.vendor.example/static/price.html",
                shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());

        // member rights (opened from MembersDetailActivity): its user-info loader is never called, so it loads nothing
        final AverageUserActivity rights = Robolectric.buildActivity(AverageUserActivity.class).setup().get();
        // Screens.tap idles the main looper, so the click's startActivity is recorded before
        // follow reads the queue and fails unless MembersDetailActivity was started.
        Screens.tap(rights, "确定");
        Screens.follow(rights, MembersDetailActivity.class);

        // These four screens are only driven through setup; the test passes for them as long as
        // none throws.
        Robolectric.buildActivity(InformationActivity.class).setup();
        Robolectric.buildActivity(ConnectionActivity.class).setup();
        Robolectric.buildActivity(TypeReportActivity.class).setup();
        Robolectric.buildActivity(TeamMemberContributeActivity.class).setup();
    }
}

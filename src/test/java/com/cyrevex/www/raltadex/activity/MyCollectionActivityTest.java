/*
 * Opens the collection list from a home-banner tap and checks one collected goods end to end in a
 * Robolectric test. The test reads the row's price and taps the goods title, which should open the
 * goods detail with its category id. It then taps delete, which should send a DELETE for the
 * collection's reference number and hide the list. Each test starts from a reset Server and a
 * logged-in user.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.HomeBanner;
import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older collection list (reached through a home banner): open a goods, delete a collection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyCollectionActivityTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        LoggedIn.user(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theCollectionsOpenAndDelete() throws Exception {
        Intent intent = HomeBanner.tapOpening("com.cyrevex.www.raltadex.activity.MyCollectionActivity", "{}");
        final MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        // The list fills only after its load returns, so the test waits for the goods title to
        // appear before looking up its row.
        Server.waitFor(() -> Views.withText(root, "无缝钢管 Q235 热轧") != null);
        // The price is read from the row that holds the title, so it belongs to this goods and not
        // to another row.
        View row = Views.row(Views.withText(root, "无缝钢管 Q235 热轧"));
        assertEquals("￥100.00-200.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());

        Views.tap(row, "无缝钢管 Q235 热轧");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods detail receives its category id through the CategoryId extra.
        assertEquals("GS100", next.getStringExtra("CategoryId"));

        Views.tap(row, "删除");
        Server.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // At least one DELETE carrying this collection's RefNo must have been sent.
        assertTrue(Server.requests("DELETE http://api.mall.example/app/make/collection?RefNo=R-1").size() > 0);
        // With its only collection gone, the list view is expected to be GONE rather than shown
        // empty.
        assertEquals(View.GONE, screen.findViewById(R.id.rv_shoucang).getVisibility());
    }
}

/*
 * Checks the collected-goods screen against the stub server, with a logged-in user whose stored
 * category_aid is "001". One test enters from the mine tab, where the goods request carries
 * category "002" instead. It reads a row's price and sales text, opens the goods detail, removes
 * the collection by its RefNo and follows the empty state's button to the main screen. Another
 * test answers the list with a nonzero ResultCode and expects the empty layout in place of the
 * goods list. The third taps the "店铺" tab and expects a fresh goods request and no store request.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.utils.SPUtils;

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

/** My collected goods: the list, opening one, un-collecting it, and the empty state's way back to the categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StoreCollectionActivityTest {

    /**
     * Request keys for Server.requests are built as the method, a space, then this base plus the
     * path and query.
     */
    private static final String API = "http://api.shop.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        // Opening the screen directly sends this stored value, as the third test's CategoryAId=001
        // request shows.
        SPUtils.put(context, "category_aid", "001");
    }

    /**
     * Starts the screen with an explicit intent and no extras, so it depends on the stored
     * category id from setUp.
     */
    private static StoreCollectionActivity open() throws Exception {
        StoreCollectionActivity screen = Robolectric.buildActivity(StoreCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreCollectionActivity.class)).setup().get();
        return screen;
    }

    @Test
    public void collectedGoodsShowOpenAndCanBeUncollected() throws Exception {
        // Entering through the "我的收藏" item of the mine tab, rather than open(), is what makes the
        // request below carry 002 instead of 001.
        final StoreCollectionActivity screen = Screens.fromMineTab("我的收藏", StoreCollectionActivity.class);
        final View root = screen.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);
        View row = Views.row(Views.withText(root, "无缝钢管"));
        // The main screen keeps category A "002", whose goods show the market price without tax.
        assertEquals("¥88.40", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("销量: 12笔", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        assertTrue(Server.requests("GET " + API + "/app/collect/make?CategoryAId=002").size() > 0);

        row.performClick();
        // getNextStartedActivity removes the intent it returns, so the later read after "去逛逛" sees
        // only the intent that tap starts.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GS100", next.getStringExtra("CategoryId"));
        assertEquals("s-9", next.getStringExtra("StoreId"));

        // The DELETE count is taken before the tap so the check below proves exactly one removal
        // request, whatever traffic came earlier.
        int before = Server.requests("DELETE " + API + "/app/collect/make?RefNo=R-1").size();
        Screens.tap(row, "取消");
        // The removed goods was the only collected one, so the empty layout becoming visible
        // signals that the removal has finished.
        Server.waitFor(() -> screen.findViewById(R.id.lay_null_network).getVisibility() == View.VISIBLE);
        assertEquals(before + 1, Server.requests("DELETE " + API + "/app/collect/make?RefNo=R-1").size());
        assertEquals("亲，您还没有收藏的商品~", ((TextView) screen.findViewById(R.id.tv_content_null)).getText().toString());

        Screens.tap(screen, "去逛逛");
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With 0 as the default, a missing "data" extra fails this check instead of passing by
        // chance.
        assertEquals(1, next.getIntExtra("data", 0));
    }

    @Test
    public void aFailedListShowsTheEmptyState() throws Exception {
        // ResultCode 1 with an empty Data array is the failure answer; the test expects the goods
        // list hidden, not shown empty.
        Server.answer("api.shop.example", "/app/collect/make", "{\"ResultCode\":1,\"ResultInfo\":\"未登录\",\"Data\":[]}");
        final StoreCollectionActivity screen = open();
        Server.waitFor(() -> screen.findViewById(R.id.lay_null_network).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rv_goods).getVisibility());
    }

    @Test
    public void theSecondTabReloadsTheGoodsAndNeverTheStores() throws Exception {
        final StoreCollectionActivity screen = open();
        final View root = screen.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);
        // The count is taken once the first load is done, so waiting for it to grow proves the tab
        // tap started a new goods load.
        int before = Server.requests("GET " + API + "/app/collect/make?CategoryAId=001").size();
        Screens.tap(screen, "店铺");
        Server.waitFor(() -> Server.requests("GET " + API + "/app/collect/make?CategoryAId=001").size() > before);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_goods).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_store).getVisibility());
        // No store-list request was made at any point, so the second tab still lists goods.
        assertTrue(Server.requests("GET " + API + "/app/collect/store").isEmpty());
    }
}

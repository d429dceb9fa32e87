/*
 * Tests the goods search screen against the fake Server, with a logged-in user, category "002" and
 * an empty stored history. open waits for the hot word "阀门", so the keyword request has been
 * answered before a test taps anything. The first test taps a hot word and checks the series
 * search request, the result row, the detail intent and the stored history. The others check that
 * an empty search is refused with a toast, that an empty Data list shows the empty state, and that
 * a stored history entry searches again and can be cleared before leaving. History is kept as a
 * JSON array string under "search_history" in the SPNameConstant.SP_NAME preferences.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods: hot words, a search, its result opening the goods detail, the local history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SearchActivityTest {

    private static final String API = "http://api.shop.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        // This category is expected back as the BusinessCategory query of the keyword request.
        SPUtils.put(context, "category_aid", "002");
        // An empty history string, so only the last test, which stores its own list, starts with
        // entries.
        SPUtils.put(context, SPNameConstant.SP_NAME, "search_history", "");
    }

    private static SearchActivity open() throws Exception {
        final SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        final View root = screen.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "阀门") != null);
        return screen;
    }

    @Test
    public void aHotWordSearchesAndItsResultOpensTheGoods() throws Exception {
        final SearchActivity screen = open();
        final View root = screen.getWindow().getDecorView();
        assertTrue(Server.requests("GET " + API + "/app/search/keywords?BusinessCategory=002").size() > 0);

        Views.tap(root, "钢管");
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);
        List<String> searches = Server.requests("GET " + API + "/app/make/search/series");
        // The tapped word is sent as a UTF-8 percent-encoded SearchContent query, and the last
        // recorded search is checked for that exact encoding.
        assertTrue(searches.get(searches.size() - 1), searches.get(searches.size() - 1).contains("SearchContent=%E9%92%A2%E7%AE%A1"));
        // While results show, the search button reads "取消"; the last test taps it to go back to
        // the hot words and history.
        assertEquals("取消", ((TextView) screen.findViewById(R.id.tv_search)).getText().toString());
        // Views.row climbs from the text to its list row, so the unit is read from that row and
        // not from another row's tv_unit.
        View row = Views.row(Views.withText(root, "无缝钢管"));
        assertEquals("/根", ((TextView) row.findViewById(R.id.tv_unit)).getText().toString());

        Views.tap(row, "无缝钢管");
        // The detail intent carries the result's CategoryId and StoreId, and the tapped word is
        // now the one history entry, stored as ["钢管"].
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GS100", next.getStringExtra("CategoryId"));
        assertEquals("s-9", next.getStringExtra("StoreId"));
        assertEquals("[\"钢管\"]", SPUtils.get(screen, SPNameConstant.SP_NAME, "search_history", ""));
    }

    @Test
    public void anEmptySearchSendsNothing() throws Exception {
        SearchActivity screen = open();
        // The earlier count lets the equality below show that the empty search sent no request.
        int before = Server.requests("GET " + API + "/app/make/search/series").size();
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        Views.tap(screen.getWindow().getDecorView(), "搜索");
        assertEquals("请输入搜索商品", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("GET " + API + "/app/make/search/series").size());
    }

    @Test
    public void aSearchWithNoResultShowsTheEmptyState() throws Exception {
        // Set before open, so every series search on this screen gets an empty list.
        Server.answer("api.shop.example", "/app/make/search/series", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[]}");
        final SearchActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_search)).setText("铝板");
        Views.tap(screen.getWindow().getDecorView(), "搜索");
        Server.waitFor(() -> screen.findViewById(R.id.lay_null_network).getVisibility() == View.VISIBLE);
        assertEquals("亲，没有搜索到您要的结果~", ((TextView) screen.findViewById(R.id.tv_content_null)).getText().toString());
    }

    @Test
    public void theStoredHistorySearchesAgainAndIsCleared() throws Exception {
        // Stored before open builds the screen, so the history list already holds both words.
        SPUtils.put(RuntimeEnvironment.getApplication(), SPNameConstant.SP_NAME, "search_history", "[\"阀门\",\"钢管\"]");
        final SearchActivity screen = open();
        final View root = screen.getWindow().getDecorView();
        // Searching inside rv_recently keeps the tap on the history entry, not on a hot word with
        // the same text.
        final View history = screen.findViewById(R.id.rv_recently);
        Server.waitFor(() -> Views.withText(history, "钢管") != null);
        // The history block shows while entries exist; after the delete below it is expected to be
        // GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_moren).getVisibility());

        Views.tap(history, "钢管");
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);
        assertEquals("钢管", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());

        // 取消 leaves the results for the hot words and the history, where the history is cleared
        Views.tap(root, "取消");
        // Lets the cancel click finish before the delete is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Views.tapArt(root, R.id.tv_delete);
        assertEquals(View.GONE, screen.findViewById(R.id.lay_moren).getVisibility());
        // ButterKnife takes the next click once the main looper has run
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Views.tapArt(screen.getWindow().getDecorView(), R.id.img_back);
        // Clearing stores "[]", an empty JSON array, rather than the empty string setUp stored.
        assertEquals("[]", SPUtils.get(screen, SPNameConstant.SP_NAME, "search_history", ""));
        assertTrue(screen.isFinishing());
    }
}

/*
 * Drives PreSellListActivity, opened on category B002, against Server's answers for
 * /app/make/presell. The tests wait for the RecyclerView to fill, then read its rows, the tab
 * selection and the intents that taps start. One test serves a full page of 20 rows and checks
 * that scrolling to the last row asks for page 2 and appends it. Another serves a refusal and
 * checks that the adapter stays empty.
 */
package com.cyrevex.www.raltadex.page.preselllist;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.WebActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The presale list against the committed data under stubs/server/data/api.store.example.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PreSellListActivityTest {

    /**
     * The host of the expected request URLs and of the answers set in these tests.
     */
    private static final String HOST = "api.store.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
    }

    private static PreSellListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreSellListActivity.class)
                .putExtra(PreSellListActivity.KEY_CATEGORY_ID, "B002");
        return Robolectric.buildActivity(PreSellListActivity.class, intent).setup().get();
    }

    /**
     * findViewByPosition returns null for a row that is not bound, so callers first wait until the
     * row exists.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theListOpensOnTheSavedCategoryAndARowOpensItsPresaleDetail() throws Exception {
        // With B002 saved, the test expects the second of the two tabs, at position 1, to be
        // selected.
        SPUtils.put(RuntimeEnvironment.getApplication(), "cb_CategoryBId", "B002");
        final PreSellListActivity screen = open();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.pre_sell_rv);
        // Both checks are needed: the adapter may count two items before row 1 has a view.
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getLayoutManager().findViewByPosition(1) != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("预售订购", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_category);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        // The first request names page 1 and a page size of 20. That size is the full page the
        // paging test relies on.
        List<String> asked = Server.requests("GET http://" + HOST + "/app/make/presell?CategoryBId=B002&PageIndex=1&RequestType=1&PageSize=20");
        assertTrue(asked.size() > 0);
        assertEquals("实木餐桌", text(list, 0, R.id.tv_series_name));
        assertEquals("已预售37张", text(list, 0, R.id.tv_pre_sell_count));
        assertEquals("30%", text(list, 0, R.id.tv_pre_sell_rate));
        assertEquals("0%", text(list, 1, R.id.tv_pre_sell_rate));

        // The tap lands inside row 1 by the series name it shows. The intent must carry that row's
        // code and name.
        Views.tap(list.getLayoutManager().findViewByPosition(1), "布艺沙发");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("PS002", detail.getStringExtra("CategoryId"));
        assertEquals("布艺沙发", detail.getStringExtra("GoodsSeriesName"));
        assertTrue(detail.getBooleanExtra("KEY_IS_PRE_SELL", false));

        Views.tap(screen.getWindow().getDecorView(), "预售规则");
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://web.store.example/presell/rules", rules.getStringExtra("url"));
        assertEquals("预售规则", rules.getStringExtra("name"));
    }

    /**
     * Builds an answer of count rows numbered from `from`. For example, page(21, 3) gives codes
     * P21 to P23, named 商品21 to 商品23.
     */
    private static String page(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) rows.append(',');
            rows.append("{\"GoodsSeriesCode\":\"P").append(from + i).append("\",\"GoodsSeriesName\":\"商品").append(from + i)
                    .append("\",\"PresellNum\":10,\"HasPresellNum\":1,\"Day\":\"1\",\"Hour\":\"00:00:01\",\"GoodsPriceMin\":1}");
        }
        return "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[" + rows + "]}";
    }

    @Test
    public void aFullPageAsksForTheNextPageWhichIsAppended() throws Exception {
        // Twenty rows match the page size of 20, so the list takes this as a full page that may be
        // followed by more.
        Server.answer(HOST, "/app/make/presell", page(1, 20));
        final PreSellListActivity screen = open();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.pre_sell_rv);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The next answer is set before scrolling, so the request for page 2 gets these 3 rows.
        Server.answer(HOST, "/app/make/presell", page(21, 3));
        String next = "GET http://" + HOST + "/app/make/presell?CategoryBId=B001&PageIndex=2";
        // Requests matching the page-2 prefix are counted before the scroll, so exactly one new
        // one can be checked.
        int before = Server.requests(next).size();

        // Reaching the last row, index 19, should load the next page: 20 rows plus 3 gives 23.
        list.scrollToPosition(19);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(before + 1, Server.requests(next).size());
    }

    @Test
    public void aRefusedPageLeavesTheListEmpty() throws Exception {
        // ResultCode 1 with null Data is the refusal. The list must show no rows.
        Server.answer(HOST, "/app/make/presell", "{\"ResultCode\":1,\"ResultInfo\":\"预售已结束\",\"Data\":null}");
        // The count taken before opening lets the test wait for the request this screen makes, not
        // an earlier one.
        int before = Server.requests("GET http://" + HOST + "/app/make/presell").size();
        final PreSellListActivity screen = open();
        Server.waitFor(() -> Server.requests("GET http://" + HOST + "/app/make/presell").size() > before);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.pre_sell_rv);
        // The adapter is cast to BaseQuickAdapter to read its data list directly, which must hold
        // 0 rows.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}

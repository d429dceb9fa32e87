/*
 * Drives the category tab of MainActivity and the older ClassificationListActivity under
 * Robolectric at a fixed 360x1000 dp screen. setUp answers the B and C category lists, logs a user
 * in and resets the stored category selection. As a result, the tab opens on the first B category.
 * Tests wait for a series name to appear, then check the requests made, the names shown, and the
 * intent a tapped series starts. One test overrides the B answer with a refusal to check that its
 * reason is shown as a toast.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.HomeBanner;
import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.ClassificationListActivity;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab of the main screen: B categories, C categories, the series of each, a series opening its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h1000dp")
public class ClassificationGoodsFragmentTest {

    /**
     * Base used to build the expected "GET " + URL request strings.
     */
    private static final String API = "http://api.shop.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        // Two B categories, b-1 and b-2; b-1 comes first, and the asserts expect the tab to pick
        // it, store it and load its C categories.
        Server.answer("api.shop.example", "/app/category_b", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":["
                + "{\"CategoryBId\":\"b-1\",\"CategoryBName\":\"管材\",\"DisCount\":0.9,\"StoreId\":\"s-9\",\"FactoryIcon\":\"\"},"
                + "{\"CategoryBId\":\"b-2\",\"CategoryBName\":\"阀门\",\"DisCount\":0.95,\"StoreId\":\"s-9\",\"FactoryIcon\":\"\"}]}");
        Server.answer("api.shop.example", "/app/category_c", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":["
                + "{\"CategoryCId\":\"c-1\",\"CategoryCName\":\"钢管\",\"CategoryCIcon\":\"\"},"
                + "{\"CategoryCId\":\"c-2\",\"CategoryCName\":\"铜管\",\"CategoryCIcon\":\"\"}]}");
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        // Empty B and C ids and item 0 make the tab start from the first category rather than a
        // stored choice.
        SPUtils.put(context, "cb_CategoryBId", "");
        SPUtils.put(context, "cb_CategoryCId", "");
        SPUtils.put(context, "selected_item", 0);
    }

    /**
     * Builds the main screen and taps "分类" the way a user opens the tab.
     */
    private static MainActivity openTheCategoryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        MallShell.tab(main, "分类");
        return main;
    }

    @Test
    public void theCategoryTabListsTheSeriesOfEachCategoryAndOpensOne() throws Exception {
        final MainActivity main = openTheCategoryTab();
        final View root = main.getWindow().getDecorView();
        // "无缝钢管" appears only after the B list, the C list for b-1 and the series request have all
        // answered, so this one wait covers the whole chain.
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);

        // Each step's request carries the id chosen in the step before: A 002 for the B list, b-1
        // for the C list, and both for the series.
        assertTrue(Server.requests("GET " + API + "/app/category_b?CategoryAId=002").size() > 0);
        assertTrue(Server.requests("GET " + API + "/app/category_c?CategoryBId=b-1").size() > 0);
        assertTrue(Server.requests("GET " + API + "/app/series/recommend/all?CategoryAId=002&CategoryBId=b-1").size() > 0);
        assertEquals("b-1", SPUtils.get(main, "cb_CategoryBId", ""));
        assertNotNull(Views.withText(root, "管材"));
        assertNotNull(Views.withText(root, "阀门"));
        // one series under 钢管 gets a place-holder beside it
        assertNotNull(Views.withText(root, "更多商品后续上架中"));

        // Views.row finds the clickable row holding the text; clicking it starts
        // CommodityDetailActivity with the series id GS100 and type "goods".
        Views.row(Views.withText(root, "无缝钢管")).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GS100", next.getStringExtra("CategoryId"));
        assertEquals("goods", next.getStringExtra("type"));
    }

    @Test
    public void aRefusedCategoryListShowsTheServersReason() throws Exception {
        // Replaces the B answer with ResultCode 1; ResultInfo is shown as a toast, and the wait is
        // needed because the request is answered asynchronously.
        Server.answer("api.shop.example", "/app/category_b", "{\"ResultCode\":1,\"ResultInfo\":\"品类维护中\",\"Data\":[]}");
        openTheCategoryTab();
        Server.waitFor(() -> "品类维护中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theOlderCategoryListShowsTheSeriesOfACategoryAndOpensOne() throws Exception {
        // is_store "0" is set before the list opens.
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_store", "0");
        // HomeBanner.tapOpening builds the intent a banner tap gives; its request uses BId b-1 as
        // the CategoryId parameter, not c-1.
        Intent intent = HomeBanner.tapOpening("com.cyrevex.www.raltadex.activity.ClassificationListActivity",
                "{\"BId\":\"b-1\",\"CategoryId\":\"c-1\"}");
        final ClassificationListActivity list = Robolectric.buildActivity(ClassificationListActivity.class, intent).setup().get();
        final View root = list.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);
        assertTrue(Server.requests("GET http://mallapi.store.example/app/make/category/series?CategoryId=b-1").size() > 0);
        assertNotNull(Views.withText(root, "联系客服"));

        android.widget.GridView grid = (android.widget.GridView) list.findViewById(R.id.gv_list);
        View goods = Views.row(Views.withText(grid, "无缝钢管"));
        // A GridView cell responds through performItemClick with its adapter position, not through
        // performClick on the cell view.
        grid.performItemClick(goods, grid.getPositionForView(goods), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GS100", next.getStringExtra("CategoryId"));

        // a category without series shows the empty state
        Views.row(Views.withText(root, "铜管")).performClick();
        // Tapping "铜管", a C category with no series, hides the grid to show the empty state.
        assertEquals(View.GONE, grid.getVisibility());
    }
}

/*
 * Robolectric tests that open older screens the way the home banner does: HomeBanner.tapOpening
 * turns a class name and a JSON property string into an Intent, and each test builds the named
 * activity from that intent. Every test starts from a reset Server, runs LoggedIn.user and stores
 * a category id. The tests then wait for loaded text in the view tree and check the Server request
 * log and the next started activity. A class name that matches no screen gives a null intent and a
 * toast.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cyrevex.www.raltadex.HomeBanner;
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

/**
 * The older screens: the home banner opens any class it names, so the product list and the daily prices are
 * reached from the main screen that way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ProductListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes first so the request log checked below holds only this test's calls.
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        // The stored category id feeds the daily-prices page: with "002" here, the test below
        // expects the loaded URL to end in "/002".
        SPUtils.put(context, "category_aid", "002");
    }

    /**
     * Thin wrapper so each test reads as a banner tap; it returns whatever tapOpening returns,
     * including null for a class that does not exist.
     */
    private static Intent tapBannerOpening(String className, String propertys) throws Exception {
        return HomeBanner.tapOpening(className, propertys);
    }

    @Test
    public void theBannersProductListOpensTheGoods() throws Exception {
        // The "from" property becomes the CategoryId of the series request: "c-1" here shows up as
        // ?CategoryId=c-1 in the logged GET below.
        Intent intent = tapBannerOpening("com.cyrevex.www.raltadex.activity.ProductListActivity", "{\"from\":\"c-1\"}");
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());

        final ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        // The request log is checked only after a known series name appears in the view tree, so
        // the load has been answered by then.
        Server.waitFor(() -> Views.withText(root, "焊接钢管") != null);
        assertTrue(Server.requests("GET http://api.store.example/shopping/good/seriescode?CategoryId=c-1").size() > 0);

        // The click goes to the list row that holds the text, not to the text view itself.
        Views.row(Views.withText(root, "无缝钢管")).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the series code under the key "CategoryId", for example
        // "GS100" for this row.
        assertEquals("GS100", next.getStringExtra("CategoryId"));
    }

    @Test
    public void aTappedSeriesOpensItsDetail() throws Exception {
        Intent intent = tapBannerOpening("com.cyrevex.www.raltadex.activity.ProductListActivity", "{\"from\":\"c-1\"}");
        final ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "焊接钢管") != null);
        Views.tap(root, "焊接钢管");
        // The detail screen is built from the exact intent the list started, so its extras reach
        // it unchanged.
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        final View shown = detail.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(shown, "无缝钢管 Q235 热轧") != null);
        // The detail request carries UserId=u-17 next to the tapped series code,
        // GoodsSeriesCode=GS101.
        assertTrue(Server.requests("GET http://mallapi.mall.example/app/make/series/detail?UserId=u-17&GoodsSeriesCode=GS101").size() > 0);
    }

    @Test
    public void theBannersDailyPricesShowTheSeriesListOfTheCategory() throws Exception {
        Intent intent = tapBannerOpening("com.cyrevex.www.raltadex.activity.EveryDayPirceActivity", "{}");
        assertEquals(EveryDayPirceActivity.class.getName(), intent.getComponent().getClassName());
        EveryDayPirceActivity screen = Robolectric.buildActivity(EveryDayPirceActivity.class, intent).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.pirce_wv);
        // The loaded URL ends with the category id "002" stored in setUp.
        assertEquals("https://web.shop.example/serieslist//002", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aBannerNamingNoScreenSaysSo() throws Exception {
        Intent intent = tapBannerOpening("com.cyrevex.www.raltadex.activity.NoSuchActivity", "{}");
        // For a class that does not exist, tapOpening returns null and shows a toast instead of
        // throwing.
        assertEquals(null, intent);
        assertEquals("该页面不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannersGoodsParametersListTheProductsOfASeries() throws Exception {
        Intent intent = tapBannerOpening("com.cyrevex.www.raltadex.activity.GoodsParamsActivity",
                "{\"CategoryId\":\"c-1\",\"GoodsSeriesCode\":\"GS100\"}");
        final GoodsParamsActivity screen = Robolectric.buildActivity(GoodsParamsActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "无缝钢管 12米") != null);
        assertTrue(Server.requests("GET http://api.mall.example/shopping/good/dropdown?CategoryId=c-1&GoodsSeriesCode=GS100").size() > 0);
        View row = Views.row(Views.withText(root, "无缝钢管 12米"));
        // The price cell of the product row is checked as shown, currency sign included.
        assertEquals("￥200", ((android.widget.TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());

        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GS100", next.getStringExtra("CategoryId"));
    }
}

/*
 * Exercises older screens and pages: ProductDetailActivity, SimilarGoodActivity, and the
 * MainFragment, EveryDayPirceFragment and ClassifyFragment pages. setUp resets the stub Server,
 * marks a user logged in through LoggedIn and stores category_aid "002", which later shows up in
 * the daily-price URL. Fragments are added over a built MainActivity's content with commitNow.
 * Activities are built with the extras they read. Requests are checked through Server.requests as
 * method plus URL, and lastBody cuts the JSON body from the most recent one. Rows and Views
 * helpers supply row views, row texts and private fields.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.HomeBanner;
import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Rows;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.BannerDetailsActivity;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.EveryDayPirceActivity;
import com.cyrevex.www.raltadex.activity.HelpDetailsActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.ProductDetailActivity;
import com.cyrevex.www.raltadex.activity.SimilarGoodActivity;
import com.cyrevex.www.raltadex.bean.CategoryBBean;
import com.cyrevex.www.raltadex.model.ProductListModel;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.FlyBanner;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home page, daily prices, product parameters and similar goods, which nothing in the code opens:
 * the activities are started with the extras their code reads (or through the home banner), the fragments are hosted
 * in the main screen as its pager would host them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h800dp")
public class OlderScreensTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub server before each test.
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        SPUtils.put(context, "category_aid", "002");
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists when this returns. It sits in
     * android.R.id.content over the main screen's own layout.
     */
    private static MainActivity host(Fragment page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return main;
    }

    /** One tap as a user makes it: ButterKnife takes the next click once the looper has run. */
    private static void tap(View root, String text) {
        Views.tap(root, text);
        // Idling after the tap runs the posted work, so the next tap is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Needs at least one matching request whose text holds a '{'. It returns everything from the
     * first brace, which is the JSON body after the method and URL.
     */
    private static String lastBody(String request) throws Exception {
        List<String> sent = Server.requests(request);
        String last = sent.get(sent.size() - 1);
        return last.substring(last.indexOf('{'));
    }

    @Test
    public void theProductParametersAskForEachSpecAndAddTheChosenProductToTheCart() throws Exception {
        // The three writes must follow the order in which DataBean's CREATOR reads its fields.
        // setDataPosition(0) rewinds the parcel so createFromParcel starts at the first string.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("无缝钢管");
        parcel.writeString("GS100");
        parcel.writeString("https://img.shop.example/images/gs100.png");
        parcel.setDataPosition(0);
        ProductListModel.DataBean goods = ProductListModel.DataBean.CREATOR.createFromParcel(parcel);
        // The screen reads the goods under "data" and the category under "CategoryId"; both go
        // into the params request checked below.
        final ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                        .putExtra("data", goods).putExtra("CategoryId", "c-1")).setup().get();
        final ListView specs = (ListView) screen.findViewById(R.id.specification_lv);
        Server.waitFor(() -> specs.getAdapter() != null);
        // First load: the params request for the series, then a pulldown request with nothing
        // selected and both spec ids unselected.
        assertTrue(Server.requests("GET http://api.store.example/shopping/good/params?CategoryId=c-1&GoodsSeriesCode=GS100").size() > 0);
        assertEquals("{\"selected\":[],\"unselected\":[\"00002\",\"00005\"]}", lastBody("POST http://api.store.example/shopping/good/pulldown"));
        assertEquals("无缝钢管", Rows.text(screen.getWindow().getDecorView(), R.id.tv_product_name));
        assertEquals("200.00", Rows.text(screen.getWindow().getDecorView(), R.id.tv_final_price));
        View length = Rows.of(specs, 0);
        // The length row is still empty, showing only its hint; the material row already has a
        // value.
        assertEquals("请选择长度", ((TextView) length.findViewById(R.id.tv_specification)).getHint().toString());
        assertEquals("Q235", Rows.text(Rows.of(specs, 1), R.id.tv_specification));

        // Adding to the cart before a length is chosen only shows a toast naming the missing spec.
        tap(screen.getWindow().getDecorView(), "添加购物车");
        assertEquals("请选择长度", ShadowToast.getTextOfLatestToast());

        Views.tap(length, "长度");
        // The spec popup is a private field, read through Views.field.
        PopupWindow pop = Views.field(screen, "specificationPopupWindow");
        // Choosing the second entry closes the popup and resends the pulldown. Worked: both specs
        // are now selected, length "12" and material "q235", with none left unselected.
        Views.tap(Rows.of((ListView) pop.getContentView().findViewById(R.id.specification_detail_lv), 1), "12米");
        assertFalse(pop.isShowing());
        Server.waitFor(() -> lastBody("POST http://api.store.example/shopping/good/pulldown").contains("\"12\""));
        assertEquals("{\"selected\":[{\"ParamSpecId\":\"00002\",\"ParamValue\":\"12\"},{\"ParamSpecId\":\"00005\",\"ParamValue\":\"q235\"}],"
                + "\"unselected\":[]}", lastBody("POST http://api.store.example/shopping/good/pulldown"));
        assertEquals("12米", Rows.text(Rows.of(specs, 0), R.id.tv_specification));

        tap(screen.getWindow().getDecorView(), "添加购物车");
        // The success toast uses a custom view, so the test waits for that view and searches it
        // for the text.
        Server.waitFor(() -> ShadowToast.getLatestToast().getView() != null);
        assertNotNull(Views.withText(ShadowToast.getLatestToast().getView(), "添加购物车成功"));
        // The cart body names the series, the resolved goods code p2 and a quantity of 1.
        assertEquals("{\"GoodsSeriesCode\":\"GS100\",\"GoodsCode\":\"p2\",\"GoodsNumber\":1}", lastBody("POST http://api.store.example/app/user/shopping"));
    }

    @Test
    public void theSimilarGoodsFilterByLevelAndPrice() throws Exception {
        // The screen is opened the way the home banner opens it, with an empty JSON object as its
        // properties.
        Intent intent = HomeBanner.tapOpening("com.cyrevex.www.raltadex.activity.SimilarGoodActivity", "{}");
        SimilarGoodActivity screen = Robolectric.buildActivity(SimilarGoodActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        View bar = screen.findViewById(R.id.lay_price);
        assertEquals("相似商品推荐", Rows.text(root, R.id.tv_title));
        RecyclerView goods = (RecyclerView) screen.findViewById(R.id.rv_similar_good);
        // Ten goods are listed, and the first row's price keeps the currency sign and two
        // decimals.
        assertEquals(10, goods.getAdapter().getItemCount());
        assertEquals("¥99999999.99", Rows.text(Rows.of(goods, 0), R.id.tv_price));

        tap(root, "等级");
        // The level popup opens on tap. Choosing a level closes it and copies the level into
        // tv_level.
        PopupWindow level = Views.field(screen, "levelPop");
        assertTrue(level.isShowing());
        RecyclerView levels = (RecyclerView) level.getContentView().findViewById(R.id.rv_level);
        Rows.of(levels, 0);
        Views.tap(levels, "2级工艺");
        assertFalse(level.isShowing());
        assertEquals("2级工艺", Rows.text(root, R.id.tv_level));

        tap(root, "价格");
        // The price popup works the same way, writing the chosen order into the price bar's label.
        PopupWindow price = Views.field(screen, "pricePop");
        Views.tap(price.getContentView(), "价格从低到高");
        assertFalse(price.isShowing());
        assertEquals("价格从低到高", Rows.text(bar, R.id.tv_price));

        // Tapping 全部 resets both labels to their defaults.
        tap(root, "全部");
        assertEquals("工艺等级", Rows.text(root, R.id.tv_level));
        assertEquals("价格", Rows.text(bar, R.id.tv_price));
    }

    @Test
    public void theOlderHomePageShowsItsBannerAndOpensItsEntries() throws Exception {
        // The banner is a private field of the fragment, and its images are a private list inside
        // FlyBanner.
        final MainFragment home = new MainFragment();
        MainActivity main = host(home);
        final FlyBanner banner = Views.field(home, "banner");
        // Waits until the banner has built its images from the ad request.
        Server.waitFor(() -> !((List<?>) Views.field(banner, "mImageViews")).isEmpty());
        assertTrue(Server.requests("GET http://mallapi.store.example/mainpagead").size() > 0);
        List<ImageView> images = Views.field(banner, "mImageViews");
        assertEquals(2, images.size());
        // The first image opens BannerDetailsActivity; the second opens HelpDetailsActivity with
        // its index, 1, as position.
        images.get(0).performClick();
        assertEquals(BannerDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        images.get(1).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpDetailsActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(1, help.getIntExtra("position", 0));

        ListView list = (ListView) home.getView().findViewById(R.id.main_lv);
        // Row 1 of the list is the 制造 section; its inner RecyclerView row is fetched before
        // tapping an entry by text.
        View makes = Rows.of(list, 1);
        assertEquals("制造", Rows.text(makes, R.id.tv_type));
        Rows.of((RecyclerView) makes.findViewById(R.id.main_item_rv), 0);
        Views.tap(makes, "当日售价");
        assertEquals(EveryDayPirceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View services = Rows.of(list, 2);
        Rows.of((RecyclerView) services.findViewById(R.id.main_item_rv), 0);
        // An entry that is not open yet shows a toast and starts nothing.
        Views.tap(services, "品牌代理");
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDailyPricesLoadTheCategorysSeriesListWhenTheirPageIsShown() throws Exception {
        EveryDayPirceFragment prices = new EveryDayPirceFragment();
        host(prices);
        View root = prices.getView();
        assertEquals("当日售价", Rows.text(root, R.id.tv_title));
        assertEquals(View.GONE, root.findViewById(R.id.tv_confirm).getVisibility());
        WebView web = (WebView) root.findViewById(R.id.pirce_wv);
        // Page 0 loads no URL. Page 1 loads the series list with the stored category_aid, "002",
        // at the end of the path.
        prices.pageChanged(0);
        assertNull(shadowOf(web).getLastLoadedUrl());
        prices.pageChanged(1);
        assertEquals("https://web.shop.example/serieslist/002", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aCategorysFeaturesListItsSeriesAndResortThem() throws Exception {
        // The category reaches the fragment as a Parcelable argument under CLASSIFY_KEY.
        CategoryBBean category = new CategoryBBean();
        category.setCategoryBId("B001");
        category.setCategoryBName("管材");
        Bundle arguments = new Bundle();
        arguments.putParcelable(ClassifyFragment.CLASSIFY_KEY, category);
        ClassifyFragment classify = new ClassifyFragment();
        classify.setArguments(arguments);
        MainActivity main = host(classify);
        final View root = classify.getView();
        final RecyclerView series = (RecyclerView) root.findViewById(R.id.series_rv);
        Server.waitFor(() -> series.getAdapter() != null);
        // The features are requested for the argument's B001 id, and the series rows show name,
        // sales and minimum price.
        assertTrue(Server.requests("GET http://mallapi.store.example/app/category_c?CategoryBId=B001").size() > 0);
        RecyclerView features = (RecyclerView) root.findViewById(R.id.categoryc_rv);
        assertEquals("无缝管", Rows.text(Rows.of(features, 0), R.id.tv_name));
        View row = Rows.of(series, 0);
        assertEquals("无缝钢管", Rows.text(row, R.id.tv_series_name));
        assertEquals("已售12", Rows.text(row, R.id.tv_sale));
        assertEquals("¥100.5", Rows.text(row, R.id.tv_series_min_price));

        // Tapping a feature moves it to the first row and reloads the series with that feature's
        // C002 id.
        Views.tap(features, "焊接管");
        assertEquals("焊接管", Rows.text(Rows.of(features, 0), R.id.tv_name));
        Server.waitFor(() -> !Server.requests("GET http://mallapi.store.example/app/series/recommend?CategoryBId=B001&CategoryCId=C002").isEmpty());
        // Each sort tap reloads with its own query. The price sort sends GoodsPriceOrder=1 with
        // IsStandard and GoodsSaleOrder empty, and the standard filter sends IsStandard=1.
        tap(root, "价格");
        Server.waitFor(() -> !Server.requests("GET http://mallapi.store.example/app/series/recommend?CategoryBId=B001&CategoryCId=C002&IsStandard=&GoodsSaleOrder=&GoodsPriceOrder=1").isEmpty());
        tap(root, "标准");
        Server.waitFor(() -> !Server.requests("GET http://mallapi.store.example/app/series/recommend?CategoryBId=B001&CategoryCId=C002&IsStandard=1&").isEmpty());

        Views.tap(series, "无缝钢管");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips other started intents until CommodityDetailActivity; if none is found, next ends
        // up null and the extras check fails.
        while (next != null && !CommodityDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        // The series code GS100 is passed under the CategoryId extra, together with mtype "0".
        assertEquals("GS100", next.getStringExtra("CategoryId"));
        assertEquals("0", next.getStringExtra("mtype"));
    }
}

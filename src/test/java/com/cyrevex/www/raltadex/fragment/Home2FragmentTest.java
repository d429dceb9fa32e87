/*
 * Drives the home screen of MainActivity under Robolectric against the stub Server. The stub
 * answers from the stored data set, or from replies a test sets with Server.answer, and records
 * each request for Server.requests. Each test resets the server and builds the activity. It then
 * waits with Server.waitFor until the asynchronous loads have filled the lists, and runs the main
 * looper so posted work finishes. Only after that does it read views, SPUtils preferences, started
 * intents or toasts. Taps go through Views.tap by visible text, so the assertions depend on the
 * exact texts the layouts and data show.
 */
package com.cyrevex.www.raltadex.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.LoginActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MessageActivity;
import com.cyrevex.www.raltadex.activity.SearchActivity;
import com.cyrevex.www.raltadex.page.preselllist.PreSellListActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.BadgeView;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page against the committed data under stubs/server/data/api.shop.example.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class Home2FragmentTest {

    /**
     * The host the home page's data requests use; request keys in the assertions are built from it
     * as method plus full URL.
     */
    private static final String HOST = "api.shop.example";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the server's reset state rather than
        // from replies an earlier test set with Server.answer.
        Server.reset();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks, adapter updates and page switches
        // that the app posts rather than runs inline have taken effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity loadedHome() throws Exception {
        // setup() takes the activity through create, start, resume and visible, which is what
        // makes its fragments issue their loads.
        final MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lists fill asynchronously: the wait ends once the stored data's two recommended
        // series and one presale item are in. The series adapter is null-checked because it is set
        // only when its data arrives.
        Server.waitFor(() -> {
            RecyclerView series = (RecyclerView) screen.findViewById(R.id.rv_tuijian);
            RecyclerView preSell = (RecyclerView) screen.findViewById(R.id.pre_sell_rv);
            return series.getAdapter() != null && series.getAdapter().getItemCount() == 2
                    && preSell.getAdapter().getItemCount() == 1;
        });
        // Idling after the wait lets the RecyclerViews bind and lay out their rows before text()
        // looks them up.
        idle();
        return screen;
    }

    private static String text(View root, int row, int id) {
        // Reads a TextView inside a row of a RecyclerView passed as a plain View.
        // findViewByPosition returns null for a row that is not laid out, so this works only for
        // rows already on screen and throws otherwise.
        return ((TextView) ((RecyclerView) root).getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theHomePageShowsTheStoredCategoriesSeriesAndPresaleAndOpensTheirScreens() throws Exception {
        // Uses the fully loaded screen, so the tab, icon, series and presale data below are all
        // present.
        MainActivity screen = loadedHome();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_title);
        // The stored data yields two B categories. The first tab's id, B001, is saved under
        // cb_CategoryBId, and the presale request below reuses it.
        assertEquals(2, tabs.getTabCount());
        assertEquals("家居百货", tabs.getTabAt(0).getText().toString());
        assertEquals("B001", SPUtils.get(screen, "cb_CategoryBId", ""));

        RecyclerView icons = (RecyclerView) screen.findViewById(R.id.category_rv);
        // Four icon entries, of which the last is the 更多 entry, not a category.
        assertEquals(4, icons.getAdapter().getItemCount());
        assertEquals("厨房用品", text(icons, 0, R.id.tv_category_name));
        assertEquals("更多", text(icons, 3, R.id.tv_category_name));
        // sorted by OrderTag; the odd third series is dropped
        RecyclerView series = (RecyclerView) screen.findViewById(R.id.rv_tuijian);
        // Worked example of row formatting: the price gets a currency sign and two decimals, and
        // the sales count gets a prefix and suffix around the number.
        assertEquals("竹制收纳盒", text(series, 0, R.id.tv_name));
        assertEquals("￥36.00", text(series, 0, R.id.tv_price));
        assertEquals("销量40笔", text(series, 0, R.id.tv_count));
        assertEquals("不锈钢炒锅", text(series, 1, R.id.tv_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_pre_sell).getVisibility());
        RecyclerView preSell = (RecyclerView) screen.findViewById(R.id.pre_sell_rv);
        assertEquals("实木餐桌", text(preSell, 0, R.id.tv_series_name));
        assertEquals("30%", text(preSell, 0, R.id.tv_pre_sell_rate));
        // The presale request carries the selected B category and PageSize=3; the check wants at
        // least one such request, not an exact count.
        List<String> asked = Server.requests("GET http://" + HOST + "/app/make/presell?CategoryBId=B001&PageSize=3");
        assertTrue(asked.size() > 0);

        // the presale strip's own 更多 (the category icons end with one too)
        Views.tap(screen.findViewById(R.id.ll_pre_sell), "更多");
        // Idling after the tap lets the click handler run and record its started intent.
        idle();
        // getNextStartedActivity removes the intent it returns, so each later read sees only
        // starts made after this one.
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreSellListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("B001", more.getStringExtra("KEY_CATEGORY_ID"));

        Views.tap(MallShell.home(screen), "搜索商品");
        idle();
        // The search entry opens SearchActivity directly, with nothing loaded first.
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // an icon picks its C category and shows the category page
        Views.tap(MallShell.home(screen), "收纳整理");
        // Tapping a category icon stores that icon's C category id and moves the main ViewPager to
        // index 1.
        idle();
        assertEquals("C002", SPUtils.get(screen, "cb_CategoryCId", ""));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.main_vp)).getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aBannerOpensItsLinkedScreenWithItsPropertiesOrSwitchesThePageWhenItLinksTheShell() throws Exception {
        MainActivity screen = loadedHome();
        // FlyBanner keeps its image views in the private field mImageViews, read by reflection;
        // renaming that field breaks this test at run time, not at compile time.
        java.lang.reflect.Field field = FlyBanner.class.getDeclaredField("mImageViews");
        field.setAccessible(true);
        List<ImageView> images = (List<ImageView>) field.get(screen.findViewById(R.id.banner));
        // only the two "002" banners of the three stored
        assertEquals(2, images.size());

        // The first banner starts PreSellListActivity with the B category as extra. The second
        // starts nothing and moves the main pager to page 1, which shows only after idling.
        images.get(0).performClick();
        Intent linked = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreSellListActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals("B001", linked.getStringExtra("KEY_CATEGORY_ID"));

        images.get(1).performClick();
        idle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.main_vp)).getCurrentItem());
    }

    @Test
    public void theSwitchTogglesIndustrialAndConsumerGoodsAndReloadsTheCategories() throws Exception {
        MainActivity screen = loadedHome();
        // Counts the category_b requests the first load already made, so the wait below detects
        // only a reload caused by the switch.
        int before = Server.requests("GET http://" + HOST + "/app/category_b").size();
        TextView category = (TextView) screen.findViewById(R.id.tv_category);

        // Worked toggle: the first tap flips the label and stores category_aid "001"; the second
        // tap flips it back and stores "002".
        Views.tap(MallShell.home(screen), "切换工业品");
        idle();
        assertEquals("切换消费品", category.getText().toString());
        assertEquals("001", SPUtils.get(screen, "category_aid", ""));
        Server.waitFor(() -> Server.requests("GET http://" + HOST + "/app/category_b").size() > before);

        Views.tap(MallShell.home(screen), "切换消费品");
        idle();
        assertEquals("切换工业品", category.getText().toString());
        assertEquals("002", SPUtils.get(screen, "category_aid", ""));
    }

    @Test
    public void scanAndMessagesAskAGuestToLogInAndMessagesOpenForAUser() throws Exception {
        MainActivity screen = loadedHome();
        Views.tap(MallShell.home(screen), "扫一扫");
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Views.tap(MallShell.home(screen), "消息");
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Storing user_phone is enough for the same screen to treat the next tap as logged in,
        // without rebuilding the activity.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_phone", "13800000014");
        Views.tap(MallShell.home(screen), "消息");
        idle();
        assertEquals(MessageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserSeesTheUnreadCountAndTheirInfoIsReloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "user_phone", "13800001001");
        SPUtils.put(app, "no_read_count", 7);
        // the mine tab loads the same user from its own host, in either order
        Server.answer("mallapi.app.example", "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-1001\","
                + "\"NickName\":\"小张\",\"RealName\":\"张三\",\"UserAccount\":{\"TotalCashIn\":0}}}");
        // The reply is set before the activity is built, so whichever tab asks for the user info
        // first gets it.
        final MainActivity screen = loadedHome();

        // Waits until the loaded user info has been written to preferences, then checks the second
        // field from the same reply.
        Server.waitFor(() -> "小张".equals(SPUtils.get(screen, "user_nickname", "")));
        assertEquals("张三", SPUtils.get(screen, "user_realName", ""));
        // The unread badge is a BadgeView added beside image_message in the same parent. The loop
        // keeps the last one found, and a missing badge fails at the getText call.
        android.view.ViewGroup wrapper = (android.view.ViewGroup) screen.findViewById(R.id.image_message).getParent();
        BadgeView badge = null;
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            if (wrapper.getChildAt(i) instanceof BadgeView) {
                badge = (BadgeView) wrapper.getChildAt(i);
            }
        }
        // The count 7 comes straight from the no_read_count preference stored before the screen
        // was built.
        assertEquals("7", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void aRefusedCategoryListShowsTheServersReasonAndLoadsNothingElse() throws Exception {
        // A ResultCode of 1 marks the reply as refused, and its ResultInfo is the text expected in
        // the toast.
        Server.answer(HOST, "/app/category_b", "{\"ResultCode\":1,\"ResultInfo\":\"品类维护中\",\"Data\":null}");
        // Counts banner requests before the screen exists. The final assertion shows no banner
        // request follows a refused category list.
        int banners = Server.requests("GET http://" + HOST + "/mainpagead").size();

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Server.waitFor(() -> "品类维护中".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tab_title)).getTabCount());
        assertEquals(banners, Server.requests("GET http://" + HOST + "/mainpagead").size());
    }

    @Test
    public void anEmptyPresaleHidesTheStripAndASingleSeriesHidesTheRecommendations() throws Exception {
        // An empty presale list, and a recommendation list holding only one series.
        Server.answer(HOST, "/app/make/presell", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[]}");
        Server.answer(HOST, "/app/series/recommend", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"GoodsSeriesCode\":\"GS9\","
                + "\"GoodsSeriesName\":\"单品\",\"GoodsPriceMin\":1,\"OrderTag\":1}]}");
        // Counts earlier presale requests so the wait can tell this screen's request from older
        // ones.
        int before = Server.requests("GET http://" + HOST + "/app/make/presell").size();

        final MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the new presale request and for both lists to be hidden, then checks the
        // presale strip around them is hidden as well.
        Server.waitFor(() -> Server.requests("GET http://" + HOST + "/app/make/presell").size() > before
                && screen.findViewById(R.id.rv_tuijian).getVisibility() == View.GONE
                && screen.findViewById(R.id.pre_sell_rv).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pre_sell).getVisibility());
    }
}

/*
 * Robolectric tests for the two cloud factory screens, each opened from an intent built the way
 * the home banner builds it from a class name and JSON extras. setUp logs a user in and stores
 * category_aid "002", which comes back as the CategoryAId parameter of the factory screen's
 * request. Each test waits for the canned data to show, checks the rows and the requests made,
 * then taps rows and buttons and reads the next started intent for its target class and extras.
 * The fixed screen size in @Config sets the space the rows are laid out in.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.HomeBanner;
import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Rows;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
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
 * The cloud factory screens, which nothing in the code opens: the home banner opens them by class name with the
 * extras their code reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h800dp")
public class CloudFactoryTest {

    @Before
    public void setUp() throws Exception {
        // Clears replies and recorded requests so the request checks below only see this test.
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        // Read by the cloud factory screen. It is sent as CategoryAId=002.
        SPUtils.put(context, "category_aid", "002");
    }

    @Test
    public void theStoreCategoriesShowTheChosenCategorysStoresAndOpenOne() throws Exception {
        // The extras come from this JSON. BId B001 returns as the CategoryId of the series request
        // and as the BId passed on to the store detail.
        Intent intent = HomeBanner.tapOpening("com.cyrevex.www.raltadex.activity.StoreCloudFactoryActivity",
                "{\"CategoryId\":\"c-2\",\"BId\":\"B001\",\"name\":\"云工厂\"}");
        final StoreCloudFactoryActivity screen = Robolectric.buildActivity(StoreCloudFactoryActivity.class, intent).setup().get();
        final RecyclerView categories = (RecyclerView) screen.findViewById(R.id.rv_classification);
        // The adapter is only set once the category series has loaded, so its presence means the
        // data has arrived.
        Server.waitFor(() -> categories.getAdapter() != null);
        assertTrue(Server.requests("GET http://api.store.example/app/store/category/series?UserId=u-17&CategoryId=B001").size() > 0);
        assertEquals("阀门", Rows.text(Rows.of(categories, 1), R.id.text_name));
        // Row 1, "阀门", starts selected, and the category and store lists below show that category.
        assertTrue(Rows.of(categories, 1).findViewById(R.id.text_name).isSelected());
        assertEquals("不锈钢球阀", Rows.text(Rows.of((RecyclerView) screen.findViewById(R.id.rv_category), 0), R.id.tv_name));
        View store = Rows.of((RecyclerView) screen.findViewById(R.id.rv_store), 0);
        assertEquals("订单额: ￥5200.50", Rows.text(store, R.id.tv_order));
        assertEquals("订单数: 80单", Rows.text(store, R.id.tv_number));
        // The collection part of a store row is hidden on this screen.
        assertEquals(View.GONE, store.findViewById(R.id.lay_collection).getVisibility());

        Views.tap(store, "客服");
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat room id is the store id and the user id joined by a slash: "s-3" and "u-17"
        // give "s-3/u-17".
        assertEquals("s-3/u-17", chat.getStringExtra("ChatroomId"));

        // Choosing "钢管" moves the selection to row 0 and replaces the store list, so the store row
        // is looked up again rather than reused.
        Views.tap(categories, "钢管");
        assertTrue(Rows.of(categories, 0).findViewById(R.id.text_name).isSelected());
        store = Rows.of((RecyclerView) screen.findViewById(R.id.rv_store), 0);
        assertEquals("华东钢材", Rows.text(store, R.id.tv_name));
        Views.tap(store, "华东钢材");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s-9", next.getStringExtra("StoreId"));
        // The detail's CategoryId is "c-1", not the "c-2" of the opening extras.
        assertEquals("c-1", next.getStringExtra("CategoryId"));
        assertEquals("B001", next.getStringExtra("BId"));
    }

    @Test
    public void theCloudFactoryShowsTheFirstTabsFactoryAndItsGoods() throws Exception {
        Intent intent = HomeBanner.tapOpening("com.cyrevex.www.raltadex.activity.CloudFactoryActivity", "{\"CategoryId\":\"c-1\"}");
        final CloudFactoryActivity screen = Robolectric.buildActivity(CloudFactoryActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        // Waits for the goods row "无缝钢管", which shows only after the category and factory requests
        // below have been answered.
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);
        assertTrue(Server.requests("GET http://api.store.example/app/category_b?CategoryAId=002").size() > 0);
        assertTrue(Server.requests("GET http://api.store.example/app/factory/detail?StoreId=S001").size() > 0);
        // The factory name carries a trailing " >".
        assertEquals("华东钢材 >", Rows.text(root, R.id.tv_name));
        View goods = Views.row(Views.withText(root, "无缝钢管"));
        // A goods row shows its price range as the low and high price joined by a dash.
        assertEquals("￥100.00-200.00", Rows.text(goods, R.id.tv_price));
        assertEquals("销量: 12笔", Rows.text(goods, R.id.tv_number));

        goods.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GS100", next.getStringExtra("CategoryId"));
        assertEquals("s-9", next.getStringExtra("StoreId"));

        Views.tap(root, "工厂");
        // ButterKnife takes the next click once the looper has run
        shadowOf(android.os.Looper.getMainLooper()).idle();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreIntroductionActivity.class.getName(), next.getComponent().getClassName());
        // The factory introduction screen gets the factory's description in its content extra.
        assertEquals("专营无缝钢管", next.getStringExtra("content"));

        Views.tap(root, "客服");
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // Here the chat room id is the factory's store S001 with the user, while the goods above
        // carried the store id s-9.
        assertEquals("S001/u-17", chat.getStringExtra("ChatroomId"));
    }
}

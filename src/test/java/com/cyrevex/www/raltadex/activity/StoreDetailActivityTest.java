/*
 * Exercises the store detail screen at a fixed 360×800 dp size, opened through open(), which
 * passes StoreId s-9 and a name and waits for the goods "无缝钢管". The main test checks the header
 * texts, opens a goods, collects the store with a POST and un-collects it through a popup with a
 * DELETE. It then starts a chat whose room id joins the store id and the user id. Other tests
 * switch the goods to a tapped category, block chatting when the stored store_id equals the shown
 * store, and reach a store from the banner's store list.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store: its owner, figures and goods, opening a goods, collecting and un-collecting the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h800dp")
public class StoreDetailActivityTest {

    private static final String API = "https://api.store.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
    }

    /**
     * Waiting for a goods name here means every caller starts after the store's first load, so
     * header texts and rows can be read at once.
     */
    private static StoreDetailActivity open() throws Exception {
        final StoreDetailActivity screen = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                        .putExtra("StoreId", "s-9").putExtra("name", "华东钢材")).setup().get();
        final View root = screen.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "无缝钢管") != null);
        return screen;
    }

    private static String text(StoreDetailActivity screen, int id) {
        return ((TextView) Screens.own(screen, id)).getText().toString();
    }

    @Test
    public void theStoreShowsItsGoodsAndCanBeCollectedAndUncollected() throws Exception {
        final StoreDetailActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // The detail request carries both the logged-in user id from setUp and the store id from
        // the intent.
        assertTrue(Server.requests("GET " + API + "/app/factory/detail?UserId=u-17&StoreId=s-9").size() > 0);
        assertEquals("掌柜: 王**", text(screen, R.id.tv_user_name));
        assertEquals("销售额: ￥12800.00", text(screen, R.id.tv_order));
        assertEquals("订单数: 36单", text(screen, R.id.tv_number));
        // The category line has a space after each category name, including the last one.
        assertEquals("主营类目：管材 阀门 ", text(screen, R.id.tv_name));
        View row = Views.row(Views.withText(root, "无缝钢管"));
        assertEquals("￥100.00-200.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GS100", next.getStringExtra("CategoryId"));
        assertEquals("s-9", next.getStringExtra("StoreId"));

        Views.tap(root, "收藏");
        Server.waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        List<String> posts = Server.requests("POST " + API + "/app/collect/store");
        // The last recorded POST line begins with the request line before the JSON, so the body is
        // cut from the first brace and compared whole.
        assertEquals("{\"StoreId\":\"s-9\"}", posts.get(posts.size() - 1).substring(posts.get(posts.size() - 1).indexOf('{')));
        assertEquals("已收藏", text(screen, R.id.tv_collection));

        Views.tap(root, "已收藏");
        // Views.field reads the screen's popupWindow field by name so the "取消" inside it can be
        // tapped; renaming that field breaks this test.
        PopupWindow pop = Views.field(screen, "popupWindow");
        Views.tap(pop.getContentView(), "取消");
        Server.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // RS-1 is the collection reference the DELETE must name; the toast only shows that the
        // flow finished.
        assertTrue(Server.requests("DELETE " + API + "/app/collect/store?RefNo=RS-1").size() > 0);
        assertEquals("收藏", text(screen, R.id.tv_collection));

        Views.tap(root, "联系掌柜");
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.cyrevex.www.raltadex.mqt.ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat room id is the store id and the user id joined by a slash.
        assertEquals("s-9/u-17", chat.getStringExtra("ChatroomId"));
    }

    @Test
    public void aTappedCategoryShowsItsGoods() throws Exception {
        StoreDetailActivity screen = open();
        final View root = screen.getWindow().getDecorView();
        Views.tap(root, "阀门");
        // Idling the main looper lets pending main-thread work finish before the rows are read,
        // since nothing waits on the server here.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(Views.withText(root, "铸钢闸阀"));
        assertNotNull(Views.withText(root, "不锈钢球阀"));
        // The previous category's goods must be gone, not merely joined by the new ones.
        assertEquals(null, Views.withText(root, "无缝钢管"));
    }

    @Test
    public void theOwnerCannotChatWithHisOwnStore() throws Exception {
        // Storing s-9 as the user's own store_id makes the opened store the user's own.
        com.cyrevex.www.raltadex.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "store_id", "s-9");
        StoreDetailActivity screen = open();
        Views.tap(screen.getWindow().getDecorView(), "联系掌柜");
        assertEquals("不能对自己的店铺发起聊天", ShadowToast.getTextOfLatestToast());
        // A null next intent means no chat screen was started at all.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theBannersStoreListOpensAStore() throws Exception {
        // HomeBanner.tapOpening builds the intent as a banner tap would, from a class name and a
        // JSON parameter string.
        Intent intent = com.cyrevex.www.raltadex.HomeBanner.tapOpening("com.cyrevex.www.raltadex.activity.AllStoreActivity", "{}");
        assertEquals(AllStoreActivity.class.getName(), intent.getComponent().getClassName());
        AllStoreActivity stores = Robolectric.buildActivity(AllStoreActivity.class, intent).setup().get();
        final View root = stores.getWindow().getDecorView();
        Server.waitFor(() -> Views.withText(root, "南方阀门") != null);
        View row = Views.row(Views.withText(root, "南方阀门"));
        // The store list prints the sales figure as 5200.5, one decimal, unlike the two decimals
        // in the detail header checked above.
        assertEquals("销售额: ￥5200.5", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("订单数: 80单", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());

        row.performClick();
        Intent next = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s-3", next.getStringExtra("StoreId"));
        assertEquals("南方阀门", next.getStringExtra("name"));
    }
}

/*
 * Tests the orders screen opened from the mine tab in Robolectric. A canned order reply fills the
 * list, and its rows are laid out in a large fixed frame so their views can be read and tapped.
 * The tests cover how states and totals show, deleting expired orders one after another, and
 * paying the deposit. They also cover reloading on closing the payment result, reloading the first
 * page on returning, a refused delete, the order search and the detail's delivery dates. Each test
 * starts from a reset Server and a logged-in mine tab, and both helpers that open the list wait
 * for the expected row count before returning.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MineTab;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.support.v7.app.AlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders, from the mine tab's "all orders" row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OrderListActivityTest {

    /**
     * Host the order list and the order delete talk to; the search results load from another host.
     */
    private static final String HOST = "mall.example";
    /**
     * Two orders: C-100, unpaid (state 0, IsOut 1), with a minimum deposit of 315.5 and one
     * product; and C-200, in state -2, with two products of which only Seal carries a delivery
     * date and a unit. The string ends with the three characters ]}} that close Orders, Data and
     * the reply, which the tests cut off to append more orders.
     */
    static final String ORDERS = "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"TotalNumber\":2,\"Orders\":["
            + "{\"ContractNo\":\"C-100\",\"OrderState\":\"0\",\"IsOut\":\"1\",\"StoreName\":\"Shop A\",\"GoodsKind\":\"0\","
            + "\"ContractAmount\":1050,\"HasPayFee\":0,\"MinPayAmount\":315.5,\"RemainInvoiceAmount\":1050,\"ContractQuantity\":3,\"GoodsAddValue\":\"13%\","
            + "\"ProductList\":[{\"GoodsTitle\":\"Pump\",\"GoodsExplain\":\"2 kW\",\"GoodsNumber\":3,\"TotalShippingFee\":50,\"IsStandard\":\"1\"}]},"
            + "{\"ContractNo\":\"C-200\",\"OrderState\":\"-2\",\"IsOut\":\"0\",\"StoreName\":\"Shop B\",\"GoodsKind\":\"0\","
            + "\"ContractAmount\":1050,\"HasPayFee\":0,\"MinPayAmount\":0,\"ContractQuantity\":1,\"GoodsAddValue\":\"13%\","
            + "\"ProductList\":[{\"GoodsTitle\":\"Valve\",\"GoodsExplain\":\"DN50\",\"GoodsNumber\":1,\"TotalShippingFee\":30},"
            + "{\"GoodsTitle\":\"Seal\",\"GoodsExplain\":\"x\",\"GoodsNumber\":1,\"TotalShippingFee\":20,\"DeliveryDate\":\"2026-12-30\",\"GoodsSeriesUnit\":\"个\"}]}]}}";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        MineTab.logIn();
    }

    /**
     * Opens the list with the standard two-order reply.
     */
    private static OrderListActivity openAllOrders() throws Exception {
        return openAllOrders(ORDERS, 2);
    }

    /**
     * Registers the reply, opens the list through the mine tab's all-orders row, and waits for
     * exactly the given number of rows, so that later row lookups see the loaded reply.
     */
    private static OrderListActivity openAllOrders(String orders, int rows) throws Exception {
        Server.answer(HOST, "/app/make/order", orders);
        Intent intent = MineTab.open("全部订单");
        // The all-orders row must pass tab 0 in the TYPE extra; the default of -1 makes a missing
        // extra fail.
        assertEquals(0, intent.getIntExtra("TYPE", -1));
        final OrderListActivity screen = MineTab.show(intent);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_order);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return screen;
    }

    /**
     * Measured 1080 wide and laid out 10000 tall, so each of the few rows gets a child view; with
     * nothing scrolled, child i is row i.
     */
    private static View row(OrderListActivity screen, int i) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_order);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.getChildAt(i);
    }

    /**
     * Reads a TextView's text by id within a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrdersShowTheirStateAndExpiredOnesAreDeletedInTurn() throws Exception {
        // two more expired orders, C-300 and C-400, below C-200
        String expiredOrder = ORDERS.substring(ORDERS.indexOf("{\"ContractNo\":\"C-200\""), ORDERS.length() - 3);
        // expiredOrder is the C-200 object, cut from its start to just before the closing ]}}.
        // Appending two copies renamed C-300 and C-400, then closing again, gives four orders, so
        // the open waits for 4 rows even though TotalNumber still says 2.
        OrderListActivity screen = openAllOrders(ORDERS.substring(0, ORDERS.length() - 3) + "," + expiredOrder.replace("C-200", "C-300")
                + "," + expiredOrder.replace("C-200", "C-400") + "]}}", 4);
        // The list's first request is expected to ask for pages of 3.
        assertTrue(Server.requests("GET https://" + HOST + "/app/make/order?").get(0).contains("PageSize=3"));

        View unpaid = row(screen, 0);
        assertEquals("订单号: C-100", text(unpaid, R.id.tv_contract));
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        // An unpaid order offers the deposit payment in its extra button.
        assertEquals("付预付款", text(unpaid, R.id.tv_qita));
        assertEquals("共3件商品   合计: ¥1050", text(unpaid, R.id.tv_price));
        // Row 1 is C-200, state -2. The amount shown is 1050 less its products' shipping fees of
        // 30 + 20, so 1000.
        View expired = row(screen, 1);
        assertEquals("已失效", text(expired, R.id.tv_status));
        // an expired order shows its amount less the shipping fees
        assertEquals("共1件商品   合计: ¥1000", text(expired, R.id.tv_price));

        // Answers the delete with success so the row can be removed.
        Server.answer(HOST, "/app/user/order", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        // Counted before the tap, so the check afterwards sees only the delete this tap sends.
        int before = Server.requests("DELETE https://" + HOST + "/app/user/order?ContractNo=C-200").size();
        Views.tap(expired, "删除订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Views.tap(dialog.getWindow().getDecorView(), "确定");
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_order);
        // The row is removed after the delete succeeds, so 4 rows become 3.
        Server.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(before + 1, Server.requests("DELETE https://" + HOST + "/app/user/order?ContractNo=C-200").size());

        // the order that was below the deleted one is deleted next, not the one below it
        View next = row(screen, 1);
        // With C-200 gone, row 1 holds C-300, the order that was below it.
        assertEquals("订单号: C-300", text(next, R.id.tv_contract));
        Views.tap(next, "删除订单");
        Views.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "确定");
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, Server.requests("DELETE https://" + HOST + "/app/user/order?ContractNo=C-300").size());
        // C-400 must not have been deleted and now sits in row 1.
        assertEquals(0, Server.requests("DELETE https://" + HOST + "/app/user/order?ContractNo=C-400").size());
        assertEquals("订单号: C-400", text(row(screen, 1), R.id.tv_contract));
    }

    @Test
    public void payingTheDepositOpensThePaymentScreenWithTheMinimumAmount() throws Exception {
        OrderListActivity screen = openAllOrders();
        Views.tap(row(screen, 0), "付预付款");
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // PayClass 3 and the price, taken from MinPayAmount 315.5, reach the payment screen as
        // strings.
        assertEquals("3", pay.getStringExtra("PayClass"));
        assertEquals("315.5", pay.getStringExtra("price"));
        assertEquals("C-100", pay.getStringExtra("ContractNo"));
    }

    @Test
    public void closingThePaymentResultReloadsTheOrdersOfTheOpenTab() throws Exception {
        Server.answer(HOST, "/app/make/order", ORDERS);
        // The mine tab's 付款 row opens the list on the payment tab.
        OrderListActivity screen = MineTab.show(MineTab.open("付款"));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_order);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Views.tap(row(screen, 0), "付预付款");
        Intent pay = shadowOf(screen).getNextStartedActivity();
        // Result code 2 with the contract number comes back as the payment screen would send it,
        // and the list then shows a popup.
        shadowOf(screen).receiveResult(pay, 2, new Intent().putExtra("ContractNo", "C-100"));
        // Counted after the result, so get(before) below is the first request sent after cancel is
        // tapped.
        int before = Server.requests("GET https://" + HOST + "/app/make/order?").size();
        // The popup's cancel has no text to match, so it is tapped by its id.
        Views.tapArt(shadowOf(MyApplication.getInstace()).getLatestPopupWindow().getContentView(), R.id.tv_cancel);
        Server.waitFor(() -> Server.requests("GET https://" + HOST + "/app/make/order?").size() > before);
        // the payment tab asks again for the orders awaiting payment, all on one page
        String reload = Server.requests("GET https://" + HOST + "/app/make/order?").get(before);
        assertTrue(reload, reload.contains("OrderState=0") && reload.contains("PageSize=10000"));
    }

    /** The all-orders list with its two orders, kept with its controller so that the user can leave it and come back. */
    private static org.robolectric.android.controller.ActivityController<OrderListActivity> openAllOrdersToLeave() throws Exception {
        // Built through its controller rather than MineTab.show, so the test can later pause and
        // resume the same activity.
        Server.answer(HOST, "/app/make/order", ORDERS);
        org.robolectric.android.controller.ActivityController<OrderListActivity> controller =
                org.robolectric.Robolectric.buildActivity(OrderListActivity.class, MineTab.open("全部订单")).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.rv_order);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return controller;
    }

    @Test
    public void viewingThePaidOrderThenComingBackShowsTheReloadedOrders() throws Exception {
        org.robolectric.android.controller.ActivityController<OrderListActivity> controller = openAllOrdersToLeave();
        OrderListActivity screen = controller.get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_order);
        Views.tap(row(screen, 0), "付预付款");
        Intent pay = shadowOf(screen).getNextStartedActivity();
        // The same result code 2 as in the cancel test, but here followed by 查看订单 (view order) on
        // the popup.
        shadowOf(screen).receiveResult(pay, 2, new Intent().putExtra("ContractNo", "C-100"));
        Views.tap(shadowOf(MyApplication.getInstace()).getLatestPopupWindow().getContentView(), "查看订单");
        // The detail starts only after the tap is handled, so the test waits for a started
        // activity.
        Server.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(StoreOrderDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // back from the order: the list shows what the server now holds
        String oneOrder = ORDERS.substring(0, ORDERS.indexOf(",{\"ContractNo\":\"C-200\"")).replace("C-100", "C-300") + "]}}";
        // oneOrder keeps ORDERS up to the C-200 entry, renames C-100 to C-300 and closes the
        // array, Data and reply again, leaving one order.
        Server.answer(HOST, "/app/make/order", oneOrder);
        // Pausing and resuming stands for returning from the detail; the list must reload and drop
        // to 1 row.
        controller.pause().resume();
        Server.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单号: C-300", text(row(screen, 0), R.id.tv_contract));
    }

    @Test
    public void comingBackToALaterPageStartsTheListAgainAtTheFirstPage() throws Exception {
        org.robolectric.android.controller.ActivityController<OrderListActivity> controller = openAllOrdersToLeave();
        OrderListActivity screen = controller.get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_order);

        // the user pulls the list up for its next page
        View pulled = screen.findViewById(R.id.shopping_card_sr);
        // The refresh layout needs a size before touches reach it, so it gets a 1080 × 1920 frame.
        pulled.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pulled.layout(0, 0, 1080, 1920);
        long now = android.os.SystemClock.uptimeMillis();
        // A drag at x 540 from y 1800 down to 200, with 50 ms between events: the finger moves up
        // 1600 pixels, the pull that asks for the next page.
        int[] ys = {1800, 1700, 200, 200};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pulled.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 50, actions[i], 540, ys[i], 0));
        }
        // Page 2 gets the same two-order reply, so the list grows from 2 to 4.
        Server.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(Server.requests("GET https://" + HOST + "/app/make/order?").stream().anyMatch(l -> l.contains("PageIndex=2")));

        Views.tap(row(screen, 0), "订单详情");
        assertEquals(StoreOrderDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Counted before resuming, so get(before) is the first request after the return, which
        // must ask for page 1 again.
        int before = Server.requests("GET https://" + HOST + "/app/make/order?").size();
        controller.pause().resume();
        Server.waitFor(() -> Server.requests("GET https://" + HOST + "/app/make/order?").size() > before);
        String reload = Server.requests("GET https://" + HOST + "/app/make/order?").get(before);
        assertTrue(reload, reload.contains("PageIndex=1"));
        // The first page replaces the four rows with its two.
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper first lets any queued work run, so a late append of page 2 would
        // show in the final count.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedDeleteKeepsTheOrder() throws Exception {
        OrderListActivity screen = openAllOrders();
        // A ResultCode of 1 refuses the delete.
        Server.answer(HOST, "/app/user/order", "{\"ResultCode\":1,\"ResultInfo\":\"no\"}");
        Views.tap(row(screen, 1), "删除订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Views.tap(dialog.getWindow().getDecorView(), "确定");
        // The dialog closing marks the end of the delete's handling; the row count must still be
        // 2.
        Server.waitFor(() -> !dialog.isShowing());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_order);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aSearchFindsTheOrdersWithTheWord() throws Exception {
        OrderListActivity screen = openAllOrders();
        // the search icon is art only (no word): it is found by its id, once it shows its art
        Views.tapArt(screen.getWindow().getDecorView(), R.id.iv_shousuo);
        SearchOrderActivity search = MineTab.show(shadowOf(screen).getNextStartedActivity());
        // An empty search is refused with a toast and opens nothing.
        Views.tap(search.getWindow().getDecorView(), "搜索");
        assertEquals("请输入搜索内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) search.findViewById(R.id.et_search)).setText("Pump");
        Views.tap(search.getWindow().getDecorView(), "搜索");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("Pump", next.getStringExtra("mSearchContent"));
        // The results screen loads from another host, so its reply is set before the screen opens.
        Server.answer("api.store.example", "/app/make/order", ORDERS);
        final SearchOrderDetailActivity results = MineTab.show(next);
        final RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_goods_list);
        Server.waitFor(() -> list.getAdapter() != null);
        // The results query carries the search word as SearchContent.
        assertTrue(Server.requests("GET https://api.store.example/app/make/order?").stream().anyMatch(l -> l.contains("SearchContent=Pump")));
        assertEquals("订单号: C-100", text(row(list), R.id.tv_contract));
    }

    /**
     * The same layout step as row(screen, i), for any list; it returns the first row.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.getChildAt(0);
    }

    @Test
    public void theDetailShowsTheDeliveryDatesOfItsProducts() throws Exception {
        OrderListActivity screen = openAllOrders();
        // Row 1 is C-200, whose two products include only one with a delivery date.
        Views.tap(row(screen, 1), "订单详情");
        StoreOrderDetailActivity detail = MineTab.show(shadowOf(screen).getNextStartedActivity());
        Views.tap(detail.getWindow().getDecorView(), "交货期详情");
        Intent next = shadowOf(detail).getNextStartedActivity();
        DeliveryDateDetailActivity dates = MineTab.show(next);
        RecyclerView list = (RecyclerView) dates.findViewById(R.id.rv_delivery);
        // only the products that carry a delivery date are listed
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(list);
        assertEquals("2026-12-30", text(first, R.id.tv_time));
        // The quantity is the product's GoodsNumber, 1, followed by its GoodsSeriesUnit.
        assertEquals("交货数量:1个", text(first, R.id.tv_number));
        assertEquals("Seal", text(first, R.id.tv_name));
    }
}

/*
 * Drives the order confirmation screen reached from the cart, with each request answered through
 * Server, and checks both what the screen shows and what it sends. confirmFirstStore walks from
 * program start through the cart and checkout of the first store to build the screen. submit taps
 * 提交订单 and waits for the pay screen's intent, and answerTheOrder gives the POST and GET answers
 * that make a successful order. ConfirmOrderFlow chains these three for other tests. Server is
 * reset before every test, so each test registers the answers it needs and then reads the recorded
 * requests to check the JSON posted per store.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.fragment.CartFlow;
import com.cyrevex.www.raltadex.fragment.ShoppingCartFragment;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order confirmation reached from the cart, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ConfirmOrderActivityTest {

    static final String HOST = "mallapi.shop.example";
    /**
     * The method is prefixed when requests are looked up, as in "POST " + MAKE_ORDER; the
     * order-details lookup uses the same URL with ?OrderNo= appended after "GET ".
     */
    static final String MAKE_ORDER = "http://" + HOST + "/app/make/order";

    @Before
    public void setUp() throws Exception {
        // Reset comes before login so that answers and recorded requests from an earlier test
        // cannot carry into this one.
        Server.reset();
        CartFlow.login();
    }

    /** Program start → cart → store 一号店 ticked → 确定: the confirmation screen. */
    static ConfirmOrderActivity confirmFirstStore() throws Exception {
        MainActivity main = CartFlow.startProgram();
        ShoppingCartFragment cart = CartFlow.openCart(main);
        Intent next = CartFlow.checkOutFirstStore(main, cart);
        // setup() takes the activity through create, start and resume; the decor view is then laid
        // out so that later tap-by-text and isShown checks work on measured views.
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        CartFlow.layOut(screen.getWindow().getDecorView());
        return screen;
    }

    /** Taps 提交订单 and returns the pay screen's intent once the order is made. */
    static Intent submit(final ConfirmOrderActivity screen) throws Exception {
        CartFlow.tap(screen.getWindow().getDecorView(), "提交订单");
        final Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds, so submit returns only
        // once a WXPayEntryActivity start has been seen.
        Server.waitFor(() -> (pay[0] = CartFlow.started(screen, WXPayEntryActivity.class)) != null);
        return pay[0];
    }

    /** The answers that make the order MO-7 (contract HT-7, deposit 10.5). */
    static void answerTheOrder() throws Exception {
        // The POST answer names the new order MO-7. The GET answer for that order carries contract
        // HT-7 and a MinPayAmount of 10.5, which the pay intent must show as its price. The .POST
        // and .GET suffixes keep the two answers on one path apart.
        Server.answer(HOST, "/app/make/order.POST", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"OrderNo\":\"MO-7\",\"MainProductIds\":[]}]}");
        Server.answer(HOST, "/app/make/order.GET", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"Orders\":[{\"ContractNo\":\"HT-7\",\"MinPayAmount\":10.5}]}}");
    }

    private static String text(ConfirmOrderActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theConfirmedOrderIsMadePerStoreAndGoesToPayItsDeposit() throws Exception {
        answerTheOrder();
        final ConfirmOrderActivity screen = confirmFirstStore();

        assertEquals("确认订单", text(screen, R.id.tv_title));
        // 12.5 x 2 + 3.333 x 3 = 34.999
        assertEquals("35", text(screen, R.id.tv_total_price));
        // The count 5 is 2 + 3 from the two lines, and 34.999 is shown as 35 in both the price
        // field and this summary.
        assertEquals("共5件商品 合计:￥35", text(screen, R.id.good_all_number));
        // a tax-price first line: no tax choice is offered
        assertFalse(screen.findViewById(R.id.iv_yestax).isShown());

        // Counting the detail GETs for MO-7 before submitting lets the last assertion prove that
        // submitting fetches those details exactly once, whatever earlier steps requested.
        int detailsBefore = Server.requests("GET " + MAKE_ORDER + "?OrderNo=MO-7").size();
        Intent pay = submit(screen);

        // PayClass and ContextType come from the screen itself, since neither answer contains
        // them; price and ContractNo come from the GET answer.
        assertEquals("3", pay.getStringExtra("PayClass"));
        assertEquals("10.5", pay.getStringExtra("price"));
        assertEquals("HT-7", pay.getStringExtra("ContractNo"));
        assertEquals("Confirm", pay.getStringExtra("ContextType"));
        assertTrue(screen.isFinishing());

        List<String> posts = Server.requests("POST " + MAKE_ORDER);
        String line = posts.get(posts.size() - 1);
        // The recorded request is cut at its first brace to leave the JSON body; with only store
        // s-1 checked out, the first MakeOrders entry is the one to check.
        JSONObject made = new JSONObject(line.substring(line.indexOf('{'))).getJSONArray("MakeOrders").getJSONObject(0);
        assertEquals("s-1", made.getString("StoreId"));
        JSONArray orderNos = made.getJSONArray("OrderNos");
        assertEquals(2, orderNos.length());
        assertEquals("SC-1", orderNos.getString(0));
        assertEquals("SC-3", orderNos.getString(1));
        assertEquals("0", made.getString("IsPresell"));
        assertEquals(detailsBefore + 1, Server.requests("GET " + MAKE_ORDER + "?OrderNo=MO-7").size());
    }

    @Test
    public void aRefusedOrderShowsTheServersReasonAndStays() throws Exception {
        // ResultCode 1 marks a refusal, and its ResultInfo is the text the test waits for as a
        // toast.
        Server.answer(HOST, "/app/make/order.POST", "{\"ResultCode\":1,\"ResultInfo\":\"库存不足\",\"Data\":[]}");
        final ConfirmOrderActivity screen = confirmFirstStore();

        CartFlow.tap(screen.getWindow().getDecorView(), "提交订单");
        Server.waitFor(() -> ShadowToast.showedToast("库存不足"));

        assertFalse(screen.isFinishing());
        assertNull(CartFlow.started(screen, WXPayEntryActivity.class));
    }

    @Test
    public void aNoTaxLineCanBeConfirmedWithOrWithoutTheTax() throws Exception {
        MainActivity main = CartFlow.startProgram();
        ShoppingCartFragment cart = CartFlow.openCart(main);
        // SC-3 alone: 3.333 x 3 without tax, 3.9 x 3 with it
        CartFlow.tap(CartFlow.row(cart, 1), "选择商品");
        CartFlow.tap(cart.getView(), "确定");
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class,
                CartFlow.started(main, ConfirmOrderActivity.class)).setup().get();

        // Unlike the tax-price line in the first test, this line offers the tax choice.
        assertTrue(screen.findViewById(R.id.iv_yestax).isShown());
        CartFlow.click(screen.findViewById(R.id.iv_yestax));
        // With tax, 3.9 x 3 = 11.70, and the tax line shows the difference 11.70 - 10.00 = 1.70.
        assertEquals("11.70", text(screen, R.id.tv_total_price));
        assertEquals("税费: ￥1.70", text(screen, R.id.tv_price_tax));
        CartFlow.click(screen.findViewById(R.id.iv_notax));
        // Switching back gives 3.333 x 3 = 9.999, shown to two places as 10.00.
        assertEquals("10.00", text(screen, R.id.tv_total_price));
    }

    @Test
    public void theChosenAddressIsShownAndSentWithTheOrder() throws Exception {
        // The order is refused so the screen stays after submitting; this test needs only the
        // posted body, not a pay screen.
        Server.answer(HOST, "/app/make/order.POST", "{\"ResultCode\":1,\"ResultInfo\":\"稍后再试\",\"Data\":[]}");
        ConfirmOrderActivity screen = confirmFirstStore();
        // No address has been chosen yet, so the address block is hidden.
        assertFalse(screen.findViewById(R.id.lay_address).isShown());
        CartFlow.tap(screen.getWindow().getDecorView(), "添加收货地址");
        Intent choose = CartFlow.started(screen, ChooseAddressActivity.class);
        AddressListModel.DataBean address = new Gson().fromJson("{\"UserName\":\"李四\",\"MobileNumber\":\"13900000014\","
                + "\"Province\":\"浙江省\",\"City\":\"杭州市\",\"County\":\"西湖区\",\"District\":\"\",\"Address\":\"文三路1号\"}",
                AddressListModel.DataBean.class);

        // receiveResult hands a result back to the screen as if ChooseAddressActivity had returned
        // it, with 3 as the result code and the address as the Address extra.
        shadowOf(screen).receiveResult(choose, 3, new Intent().putExtra("Address", address));
        // The shown address joins province, city, county, the empty district and the street with
        // nothing between them.
        assertEquals("浙江省杭州市西湖区文三路1号", text(screen, R.id.tv_address));
        assertTrue(screen.findViewById(R.id.lay_address).isShown());
        final int before = Server.requests("POST " + MAKE_ORDER).size();
        CartFlow.tap(screen.getWindow().getDecorView(), "提交订单");
        // The POST count taken before the tap lets the wait end on this submission's request
        // rather than on an older one.
        Server.waitFor(() -> Server.requests("POST " + MAKE_ORDER).size() > before);

        List<String> posts = Server.requests("POST " + MAKE_ORDER);
        String line = posts.get(posts.size() - 1);
        JSONObject made = new JSONObject(line.substring(line.indexOf('{'))).getJSONArray("MakeOrders").getJSONObject(0);
        // Address travels as a JSON string inside the order entry, so it is parsed a second time.
        JSONObject sent = new JSONObject(made.getString("Address"));
        assertEquals("李四", sent.getString("UserName"));
        assertEquals("文三路1号", sent.getString("Address"));
    }
}

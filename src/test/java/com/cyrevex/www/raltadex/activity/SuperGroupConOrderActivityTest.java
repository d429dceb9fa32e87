/*
 * Starts the group order confirmation the way the group's detail page does, with a group bean and
 * a sub-group bean parsed by Gson and passed as intent extras. The success test checks the
 * computed totals, confirms, and follows the chain: the submit, cart line SC-9, and an order whose
 * first MakeOrders entry names SC-9 and the sub-group. Next comes the payment screen, started with
 * PayClass 2 and the deposit as price, and the Alipay request carrying the order number MO-9 from
 * the order answer. The refusal test answers the submit with ResultCode -1 and expects its message
 * in a popup and no cart request.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.bean.SuperGroupBean;
import com.cyrevex.www.raltadex.bean.SuperGroupChildBean;
import com.cyrevex.www.raltadex.fragment.CartFlow;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming a group purchase and paying its deposit online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SuperGroupConOrderActivityTest {

    private static final String HOST = "api.groupshop.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        CartFlow.login();
    }

    /** The screen as the group's detail page opens it: group SG-1, 5 pieces at 18.8, deposit 20. */
    private static SuperGroupConOrderActivity screen() {
        // Only the fields the screen reads are set; GoodsSeriesPhotos is itself a JSON array
        // inside a string, hence the escaped quotes.
        SuperGroupBean.DataBean group = new Gson().fromJson("{\"SuperGroupId\":\"SG-1\",\"GroupName\":\"螺栓团\",\"StoreName\":\"一号店\","
                + "\"StoreId\":\"s-1\",\"CategoryBId\":\"b-1\",\"ProductId\":\"P-1\",\"GoodsSeriesCode\":\"G-1\",\"IsInvoice\":\"1\","
                + "\"GoodsAddValue\":\"含13%增值税\",\"TaxDesc\":\"含税\",\"FrontMoney\":20,\"Unit\":\"件\",\"GoodsSeriesPhotos\":\"[\\\"http://img.shop.example/g1.jpg\\\"]\"}", SuperGroupBean.DataBean.class);
        // The child carries the sub-group id SGD-1 that the order request must repeat, and the set
        // size and price the total is computed from.
        SuperGroupChildBean.DataBean child = new Gson().fromJson("{\"SuperGroupDetailId\":\"SGD-1\",\"SuperGroupId\":\"SG-1\",\"PeopleNumber\":3,"
                + "\"SetNum\":5,\"GroupPrice\":18.8,\"DeliveryDate\":\"2027-01-15 00:00:00\",\"Day\":\"0\",\"Hour\":\"00:00:00\"}",
                SuperGroupChildBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperGroupConOrderActivity.class)
                .putExtra("SuperGroupData", group).putExtra("ChildBean", child);
        return Robolectric.buildActivity(SuperGroupConOrderActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aJoinedGroupIsOrderedAndItsDepositPaidForThatOrder() throws Exception {
        // Each answer feeds the next step: a success for the submit, SC-9 as the new cart line's
        // number and MO-9 as the created order's number.
        Server.answer(HOST, "/app/super/group/submit", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        Server.answer(HOST, "/app/user/shopping", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":\"SC-9\"}");
        Server.answer(HOST, "/app/make/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"OrderNo\":\"MO-9\"}]}");
        // The payment call is answered with a failure code; the test only checks what was sent, so
        // the outcome does not affect it.
        Server.answer("mallapi.example", "/app/alipay/order", "{\"ResultCode\":1,\"ResultInfo\":\"支付维护中\",\"Data\":\"\"}");
        final SuperGroupConOrderActivity screen = screen();
        assertEquals("确认拼团", text(screen, R.id.tv_title));
        // SetNum 5 × GroupPrice 18.8 = 94, shown with no decimal part; the deposit comes from
        // FrontMoney 20.
        assertEquals("共5件商品   合计: ￥94", text(screen, R.id.tv_all_price));
        assertEquals("定金: ￥20", text(screen, R.id.tv_pay_price));

        CartFlow.tap(screen.getWindow().getDecorView(), "确定");
        final Intent[] pay = new Intent[1];
        // The one-slot array lets the lambda keep the started intent, and the wait ends once the
        // payment screen has been started.
        Server.waitFor(() -> (pay[0] = CartFlow.started(screen, WXPayEntryActivity.class)) != null);
        assertEquals("2", pay[0].getStringExtra("PayClass"));
        assertEquals("20", pay[0].getStringExtra("price"));
        List<String> made = Server.requests("POST http://" + HOST + "/app/make/order");
        String line = made.get(made.size() - 1);
        // The recorded line starts with the request line, so the JSON is parsed from the first
        // brace before reading the first MakeOrders entry.
        JSONObject order = new JSONObject(line.substring(line.indexOf('{'))).getJSONArray("MakeOrders").getJSONObject(0);
        assertEquals("SC-9", order.getJSONArray("OrderNos").getString(0));
        assertEquals("SGD-1", order.getString("SuperGroupDetailId"));

        final WXPayEntryActivity payScreen = Robolectric.buildActivity(WXPayEntryActivity.class, pay[0]).setup().get();
        assertEquals("￥20", text(payScreen, R.id.btn_enter));
        // The payment request goes to an https base while the group calls use http; counting first
        // lets the wait below detect a new request.
        final int before = Server.requests("POST https://mallapi.example/app/alipay/order").size();
        CartFlow.tap(payScreen.getWindow().getDecorView(), "支付宝支付");
        CartFlow.tap(payScreen.getWindow().getDecorView(), "确定");
        Server.waitFor(() -> Server.requests("POST https://mallapi.example/app/alipay/order").size() > before);
        List<String> pays = Server.requests("POST https://mallapi.example/app/alipay/order");
        String payLine = pays.get(pays.size() - 1);
        JSONObject body = new JSONObject(payLine.substring(payLine.indexOf('{')));
        assertEquals("2", body.getString("PayClass"));
        assertEquals("MO-9", body.getJSONObject("Params").getString("OrderNo"));
    }

    @Test
    public void aFullGroupIsToldAndNothingIsOrdered() throws Exception {
        // ResultCode -1 refuses the submit, and its ResultInfo is the text the user must see.
        Server.answer(HOST, "/app/super/group/submit", "{\"ResultCode\":-1,\"ResultInfo\":\"此拼团已满\"}");
        int before = Server.requests("POST http://" + HOST + "/app/user/shopping").size();
        final SuperGroupConOrderActivity screen = screen();

        CartFlow.tap(screen.getWindow().getDecorView(), "确定");

        // The message shows in a popup rather than a toast, so the application's latest popup is
        // polled until it is showing with the server's text.
        Server.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing()
                    && "此拼团已满".equals(((TextView) pop.getContentView().findViewById(R.id.tv_tent)).getText().toString());
        });
        // An unchanged cart-request count proves the flow stopped at the refused submit.
        assertEquals(before, Server.requests("POST http://" + HOST + "/app/user/shopping").size());
    }
}

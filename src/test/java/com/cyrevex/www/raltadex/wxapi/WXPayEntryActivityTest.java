/*
 * Robolectric tests for WXPayEntryActivity, the checkout screen that pays a confirmed order's
 * deposit by WeChat or Alipay. Before each test, Server is reset and CartFlow logs in. payScreen
 * then builds the screen from ConfirmOrderFlow's pay intent and lays it out for taps by text. Each
 * test first sets Server answers for the order endpoints, taps a payment method and the confirm
 * button, and then uses Server.waitFor to wait for a popup, a toast or a new request. Posted
 * bodies are read back with Server.requests.
 */
package com.cyrevex.www.raltadex.wxapi;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.activity.ConfirmOrderFlow;
import com.cyrevex.www.raltadex.fragment.CartFlow;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying the confirmed order's deposit online. This host has no WeChat and no Alipay app, so
 * the served SDKs end unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WXPayEntryActivityTest {

    /**
     * Requests to the Alipay order endpoint are logged as "POST " followed by this url, which is
     * how the tests count them and read them back.
     */
    private static final String ALIPAY = "https://mallapi.example/app/alipay/order";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        CartFlow.login();
    }

    private static WXPayEntryActivity payScreen() throws Exception {
        Intent intent = ConfirmOrderFlow.payIntent();
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // The screen is laid out before it is returned, because every test taps it by text through
        // its decor view.
        CartFlow.layOut(screen.getWindow().getDecorView());
        return screen;
    }

    @Test
    public void payingByAlipayWithNoWalletEndsUnpaidAndOffersToPayAgain() throws Exception {
        // A successful answer whose Data is an order string for the Alipay SDK; with no Alipay app
        // on this host, the payment ends unpaid.
        Server.answer("mallapi.example", "/app/alipay/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\"}");
        final WXPayEntryActivity screen = payScreen();
        assertEquals("示例商城收银台", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The title must match, and the confirm button must show the amount carried by the pay
        // intent.
        assertEquals("￥10.5", ((TextView) screen.findViewById(R.id.btn_enter)).getText().toString());

        CartFlow.tap(screen.getWindow().getDecorView(), "支付宝支付");
        CartFlow.tap(screen.getWindow().getDecorView(), "确定");
        // Waits until the newest popup has a tv_result reading "支付失败". The null checks let the
        // condition be polled before the popup exists.
        Server.waitFor(() -> {
            PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.tv_result) != null
                    && "支付失败".equals(((TextView) pop.getContentView().findViewById(R.id.tv_result)).getText().toString());
        });

        List<String> posts = Server.requests("POST " + ALIPAY);
        // Takes the newest logged Alipay POST and parses the JSON that starts at its first brace.
        String line = posts.get(posts.size() - 1);
        JSONObject body = new JSONObject(line.substring(line.indexOf('{')));
        // The posted PayClass and OrderNo are compared with the values the confirmed order is
        // expected to produce.
        assertEquals("3", body.getString("PayClass"));
        assertEquals("HT-7", body.getJSONObject("Params").getString("OrderNo"));
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The failure popup offers a retry button, and the screen stays open.
        assertEquals("重新支付", ((TextView) pop.getContentView().findViewById(R.id.btn_enter)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weChatPayNeedsTheWeChatAppAndSendsNothingWithoutIt() throws Exception {
        final WXPayEntryActivity screen = payScreen();
        // The count is taken first, so the later check can show that the tap sent no new WeChat
        // order request.
        int before = Server.requests("POST https://mallapi.example/app/wechat/order").size();

        // WeChat is the preselected way
        assertTrue(((android.widget.CheckBox) screen.findViewById(R.id.wx_check)).isChecked());
        CartFlow.tap(screen.getWindow().getDecorView(), "确定");

        // WeChat is the preselected method, and without the WeChat app the tap must show this
        // toast only.
        assertTrue(ShadowToast.showedToast("未安装微信客户端"));
        assertEquals(before, Server.requests("POST https://mallapi.example/app/wechat/order").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRetriedWeChatOrderWithNoDataPaysNotTheEarlierOrder() throws Exception {
        // The first answer carries a complete WeChat pay payload.
        Server.answer("mallapi.example", "/app/wechat/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"appid\":\"wx-app\","
                + "\"partnerid\":\"p-1\",\"prepayid\":\"pre-1\",\"noncestr\":\"n-1\",\"timestamp\":\"1797000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s-1\"}}");
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0a0b0c")};
        // Installing a package under WeChat's package name lets the screen go on to request a
        // WeChat order instead of stopping at the missing-app toast.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        final WXPayEntryActivity screen = payScreen();
        final int before = Server.requests("POST https://mallapi.example/app/wechat/order").size();
        CartFlow.tap(screen.getWindow().getDecorView(), "确定");
        Server.waitFor(() -> Server.requests("POST https://mallapi.example/app/wechat/order").size() > before);
        // One second of looper time lets the handling of the first answer finish before the answer
        // is replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The retry answer has null Data; the test expects the "订单信息异常" toast rather than a
        // payment built from the earlier answer.
        Server.answer("mallapi.example", "/app/wechat/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":null}");
        CartFlow.tap(screen.getWindow().getDecorView(), "确定");

        Server.waitFor(() -> ShadowToast.showedToast("订单信息异常"));
    }

    @Test
    public void aPaidWeChatAnswerForTheConfirmedOrderOpensTheOrderList() throws Exception {
        final WXPayEntryActivity screen = payScreen();
        PayResp paid = new PayResp();
        paid.errCode = 0;

        // the answer WeChat would deliver after paying: this host has no WeChat, so the test delivers it
        screen.onResp(paid);
        // Three seconds of idling let delayed work queued after the paid answer run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent list = CartFlow.started(screen, com.cyrevex.www.raltadex.activity.OrderListActivity.class);
        // The order list must open with TYPE 2, is_pay must be stored as "0", and the screen must
        // finish.
        assertEquals(2, list.getIntExtra("TYPE", -1));
        assertEquals("0", SPUtils.get(screen, "is_pay", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatSwitchedOffByTheServerLeavesAlipayChosen() throws Exception {
        // A version answer with wechat_switch "0" and alipay_switch "1". The screen is expected to
        // hide the WeChat row and check Alipay.
        Server.answer("mallapi.example", "/web/app/version", "{\"ResultCode\":0,\"Data\":[{\"app_type\":\"2\","
                + "\"wechat_switch\":\"0\",\"alipay_switch\":\"1\",\"haier_switch\":\"1\"}]}");
        Server.answer("mallapi.example", "/app/alipay/order", "{\"ResultCode\":1,\"ResultInfo\":\"订单已关闭\",\"Data\":\"\"}");
        final WXPayEntryActivity screen = payScreen();
        // The version answer arrives after setup, so the test waits for the WeChat row to
        // disappear.
        Server.waitFor(() -> !screen.findViewById(R.id.lay_wx_pay).isShown());
        assertFalse(screen.findViewById(R.id.wx_check).isShown());
        assertTrue(((android.widget.CheckBox) screen.findViewById(R.id.zfb_check)).isChecked());
        final int before = Server.requests("POST " + ALIPAY).size();

        CartFlow.tap(screen.getWindow().getDecorView(), "确定");

        // Confirming without picking a method must post to the Alipay endpoint, which shows up as
        // a higher request count.
        Server.waitFor(() -> Server.requests("POST " + ALIPAY).size() > before);
    }

    @Test
    public void aRefusedPaymentOrderShowsTheServersReason() throws Exception {
        // ResultCode 1 with a ResultInfo; the toast must show that ResultInfo text, and the screen
        // must stay open.
        Server.answer("mallapi.example", "/app/alipay/order", "{\"ResultCode\":1,\"ResultInfo\":\"订单已关闭\",\"Data\":\"\"}");
        final WXPayEntryActivity screen = payScreen();

        CartFlow.tap(screen.getWindow().getDecorView(), "支付宝支付");
        CartFlow.tap(screen.getWindow().getDecorView(), "确定");

        Server.waitFor(() -> ShadowToast.showedToast("订单已关闭"));
        assertTrue(!screen.isFinishing());
    }
}

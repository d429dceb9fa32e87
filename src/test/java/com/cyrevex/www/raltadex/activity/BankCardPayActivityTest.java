/*
 * Pays a contract's deposit by bank card, from the pay screen through the cashier SDK's checkstand
 * and results pages and back to the order list. setUp resets Server, logs in through CartFlow and
 * clears the SDK's shared callback. The main test chains the screens: each one's started intent is
 * used to build the next, and the requests sent along the way are checked. Other tests cover a
 * refused trade token, a failed card payment, and an order found by search whose pay button either
 * opens the card pay screen or shows bank details for a transfer, depending on a switch in the
 * version reply.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.fragment.CartFlow;
import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.CashierServer;
import com.galdarix.cashier.sdk.http.request.HttpUrl;
import com.galdarix.cashier.sdk.ui.page.CheckstandActivity;
import com.galdarix.cashier.sdk.ui.page.ResultsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A contract paid by bank card from the order list's pay button, through the
 * cashier SDK against the cashier's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BankCardPayActivityTest {

    /**
     * Host whose /app/haier/order request gives the trade token for the cashier.
     */
    private static final String HOST = "mallapi.shop.example";

    /** The cashier's page for trade TT-9: order HT-7 of 10.50 and one bound, usable card. */
    public static final String MAIN_PAGE = "{\"success\":true,\"data\":{\"bizProductName\":\"合同付款\",\"totalAmount\":\"10.50\","
            + "\"bizProductCode\":\"P01\",\"tradeInfo\":{\"partnerId\":\"PA-1\",\"productName\":\"六角螺栓等\",\"requestNo\":\"HT-7\","
            + "\"sellerMemberId\":\"M-1\",\"sellerMemberName\":\"一号店\",\"tradeVoucherNo\":\"TV-1\","
            + "\"totalAmount\":{\"amount\":\"10.50\",\"currency\":\"CNY\",\"cent\":\"1050\",\"centFactor\":\"100\"}},"
            + "\"h5CardTokens\":[{\"tokenId\":\"CT-1\",\"usable\":true,\"cardNoMask\":\"1234\",\"bankName\":\"招商银行\","
            + "\"bankCode\":\"CMB\",\"cardType\":\"DC\",\"singleMax\":\"50000\"}]}}";

    /**
     * Runs before every test, so each one starts from the same server state and login.
     */
    @Before
    public void setUp() throws Exception {
        Server.reset();
        CartFlow.login();
        // CashierConfig.getConfig() returns the same config for every test, so the callback is
        // cleared to keep one test's callback from firing in the next.
        CashierConfig.getConfig().mCallback = null;
    }

    /** The pay screen as the order list opens it for contract HT-7's deposit. */
    private static BankCardPayActivity payScreen() {
        // Extras as the order list sends them: price "10.5", contract HT-7, Code "0" and
        // ContextType "Confirm".
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BankCardPayActivity.class)
                .putExtra("PayPrice", "10.5").putExtra("ContractNo", "HT-7").putExtra("Code", "0").putExtra("ContextType", "Confirm");
        return Robolectric.buildActivity(BankCardPayActivity.class, intent).setup().get();
    }

    /**
     * Waits until the activity has started the given screen, then returns its intent.
     */
    private static Intent waitForStart(final Activity from, final Class<?> type) throws Exception {
        // A lambda cannot assign a local variable, so a one-slot array carries the intent out of
        // the condition.
        final Intent[] next = new Intent[1];
        Server.waitFor(() -> (next[0] = CartFlow.started(from, type)) != null);
        return next[0];
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aContractPaidWithABoundCardEndsInTheOrderList() throws Exception {
        // The order call returns trade token TT-9, which the checkstand then sends to the cashier.
        Server.answer(HOST, "/app/haier/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"trade_token\":\"TT-9\"}}");
        CashierServer.answer(HttpUrl.H5_ORDER_INFO, MAIN_PAGE);
        // Both the apply and the result reply report status "S", and the result carries the trade
        // voucher the results page shows.
        CashierServer.answer(HttpUrl.H5_PAY_APPLY, "{\"success\":true,\"data\":{\"status\":\"S\",\"paymentVoucherNo\":\"PV-9\"}}");
        CashierServer.answer(HttpUrl.H5_PAY_RESULT, "{\"success\":true,\"data\":{\"status\":\"S\",\"paymentVoucherNo\":\"PV-9\","
                + "\"extension\":{\"tradeVoucherNo\":\"TV-1\"}}}");
        BankCardPayActivity pay = payScreen();
        // The price extra "10.5" is shown as-is, followed by the 预付款 label.
        assertEquals("￥10.5    (预付款)", text(pay, R.id.tv_price));

        CartFlow.tap(pay.getWindow().getDecorView(), "银行卡支付");
        // The checkstand must start before the order request is read, since the request is sent
        // after the tap.
        Intent cashier = waitForStart(pay, CheckstandActivity.class);
        List<String> orders = Server.requests("GET https://" + HOST + "/app/haier/order");
        String order = orders.get(orders.size() - 1);
        // The trade token is asked for with PayType=3, the price and the contract number as query
        // parameters.
        assertTrue(order, order.contains("PayType=3") && order.contains("Price=10.5") && order.contains("OrderNo=HT-7"));

        // The checkstand is built from the intent the app sent, so it carries what the pay screen
        // passed on.
        final CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class, cashier).setup().get();
        final TextView card = checkstand.findViewById(com.galdarix.cashier.sdk.R.id.tv_payment);
        // The card line fills only after the page loads, so its first bank name marks the load as
        // done.
        Server.waitFor(() -> card.getText().toString().startsWith("招商银行"));
        assertEquals("10.50", text(checkstand, com.galdarix.cashier.sdk.R.id.tv_amount));
        // The page request must carry the trade token from the order reply and the logged-in
        // partner user id.
        JSONObject page = new JSONObject(CashierServer.lastBody(HttpUrl.H5_ORDER_INFO));
        assertEquals("TT-9", page.getString("tradeToken"));
        assertEquals("u14", page.getString("partnerUserId"));

        CartFlow.tap(checkstand.getWindow().getDecorView(), "确认付款");
        // Tapping 确认付款 applies the payment and then starts the results page.
        Intent result = waitForStart(checkstand, ResultsActivity.class);
        JSONObject apply = new JSONObject(CashierServer.lastBody(HttpUrl.H5_PAY_APPLY));
        // The payment uses the one bound card's token and the page's amount text, "10.50".
        assertEquals("CT-1", apply.getString("tokenId"));
        assertEquals("10.50", apply.getString("amount"));

        final ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, result).setup().get();
        // The results page shows success only after asking for the result, so the test waits for
        // its state name.
        Server.waitFor(() -> "付款成功".equals(text(results, com.galdarix.cashier.sdk.R.id.tv_state_name)));
        assertEquals("HT-7", text(results, com.galdarix.cashier.sdk.R.id.tv_merchants_order));
        assertEquals("TV-1", text(results, com.galdarix.cashier.sdk.R.id.tv_trading_order));
        CartFlow.tap(results.getWindow().getDecorView(), "确认");
        assertTrue(results.isFinishing());
        // Confirming the result closes both SDK pages.
        assertTrue(checkstand.isFinishing());

        // the app's callback closes the pay screen 3 s later and opens the order list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent list = CartFlow.started(pay, OrderListActivity.class);
        // The order list opens with TYPE 2, and the pay screen closes.
        assertEquals(2, list.getIntExtra("TYPE", -1));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aRefusedTradeTokenShowsTheServersReasonAndOpensNoCashier() throws Exception {
        // ResultCode 1 with null Data refuses the token, and ResultInfo is the toast expected.
        Server.answer(HOST, "/app/haier/order", "{\"ResultCode\":1,\"ResultInfo\":\"合同已付款\",\"Data\":null}");
        BankCardPayActivity pay = payScreen();

        CartFlow.tap(pay.getWindow().getDecorView(), "银行卡支付");

        Server.waitFor(() -> ShadowToast.showedToast("合同已付款"));
        // No checkstand is started and the pay screen stays open.
        assertNull(CartFlow.started(pay, CheckstandActivity.class));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aFailedCardPaymentShowsItsMessageAndNoResultPage() throws Exception {
        // Runs the checkstand alone: the trade token is set straight on the shared config, since
        // no pay screen supplied it.
        CashierServer.useProduction();
        CashierConfig.getConfig().tradeToken = "TT-9";
        CashierServer.answer(HttpUrl.H5_ORDER_INFO, MAIN_PAGE);
        // Status "F" marks a failed payment, and unityMessage is the text expected in the toast.
        CashierServer.answer(HttpUrl.H5_PAY_APPLY, "{\"success\":true,\"data\":{\"status\":\"F\",\"unityMessage\":\"余额不足\"}}");
        final CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class).setup().get();
        final TextView card = checkstand.findViewById(com.galdarix.cashier.sdk.R.id.tv_payment);
        Server.waitFor(() -> card.getText().toString().startsWith("招商银行"));

        CartFlow.tap(checkstand.getWindow().getDecorView(), "确认付款");

        Server.waitFor(() -> ShadowToast.showedToast("余额不足"));
        // A failure starts no results page and leaves the checkstand open.
        assertNull(CartFlow.started(checkstand, ResultsActivity.class));
        assertFalse(checkstand.isFinishing());
    }

    /** The search results for HT-7: one unpaid order of 一号店 without tax, its deposit 10.5. */
    private static SearchOrderDetailActivity searchedOrder(String haierSwitch) throws Exception {
        // Order HT-7 is unpaid (OrderState "0") and excludes tax, with a minimum payment of 10.5
        // that becomes the deposit the pay button uses.
        Server.answer("api.store.example", "/app/make/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"Orders\":[{"
                + "\"ContractNo\":\"HT-7\",\"OrderState\":\"0\",\"IsOut\":\"1\",\"IsIncludeTax\":\"0\",\"MinPayAmount\":10.5,"
                + "\"ContractAmount\":35,\"ContractQuantity\":5,\"HasPayFee\":0,\"StoreId\":\"s-1\",\"StoreName\":\"一号店\","
                + "\"GoodsKind\":\"1\",\"NameOfPartyA\":\"一号店有限公司\",\"BankOfPartyA\":\"招商银行杭州分行\","
                + "\"AccountOfPartyA\":\"6214000012345678\",\"ProductList\":[{\"GoodsTitle\":\"六角螺栓\",\"GoodsExplain\":\"M8x40\","
                + "\"CategoryBId\":\"b-1\",\"TotalShippingFee\":0,\"GoodsSeriesPhotos\":\"\",\"GoodsSeriesIcon\":\"\"}]}]}}");
        // The app_type "2" entry's card switch comes from the argument, so the same order serves
        // the card path ("1") and the transfer path ("0").
        Server.answer("api.store.example", "/web/app/version", "{\"ResultCode\":0,\"Data\":[{\"app_type\":\"2\",\"haier_switch\":\""
                + haierSwitch + "\",\"wechat_switch\":\"1\",\"alipay_switch\":\"1\"}]}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchOrderDetailActivity.class)
                .putExtra("mSearchContent", "HT-7");
        final SearchOrderDetailActivity found = Robolectric.buildActivity(SearchOrderDetailActivity.class, intent).setup().get();
        // Each poll lays the screen out again, so isShown reflects the loaded order before the
        // test goes on.
        Server.waitFor(() -> {
            CartFlow.layOut(found.getWindow().getDecorView());
            return found.findViewById(R.id.tv_qita) != null && found.findViewById(R.id.tv_qita).isShown();
        });
        return found;
    }

    @Test
    public void anUnpaidOrderIsPaidByCardWhenCardPayIsOn() throws Exception {
        SearchOrderDetailActivity found = searchedOrder("1");

        // 付预付款 follows whichever path the version reply's switch selects.
        CartFlow.tap(found.getWindow().getDecorView(), "付预付款");

        // With the switch on, the pay screen gets MinPayAmount 10.5 as "10.5", the contract number
        // and Code "0".
        Intent pay = waitForStart(found, BankCardPayActivity.class);
        assertEquals("10.5", pay.getStringExtra("PayPrice"));
        assertEquals("HT-7", pay.getStringExtra("ContractNo"));
        assertEquals("0", pay.getStringExtra("Code"));
    }

    @Test
    public void withCardPayOffTheOrderShowsTheBankDetailsForAnOfflineTransfer() throws Exception {
        SearchOrderDetailActivity found = searchedOrder("0");

        CartFlow.tap(found.getWindow().getDecorView(), "付预付款");

        // With the switch off, the popup showing the bank number marks the transfer path.
        Server.waitFor(() -> {
            PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.tv_bank_number) != null;
        });
        android.view.View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Payee, bank and account come from the order's party-A fields.
        assertEquals("收款方:一号店有限公司", ((TextView) pop.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("开户行：招商银行杭州分行", ((TextView) pop.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("开户账号:6214000012345678", ((TextView) pop.findViewById(R.id.tv_bank_number)).getText().toString());
        // The transfer path starts no card pay screen.
        assertNull(CartFlow.started(found, BankCardPayActivity.class));
    }
}

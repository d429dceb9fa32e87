/*
 * Robolectric tests that walk through the cashier SDK's screens. A new card goes from
 * CheckstandActivity to EditUserDataActivity and on to ResultsActivity. A bound card is removed in
 * BankManagementActivity. ResultsActivity reports a failed result to the app's callback. setUp
 * resets Server, points the SDK at production, and sets the trade and bind tokens that posted
 * bodies are checked against. Answers are stored per HttpUrl path with CashierServer.answer before
 * a screen asks for them. waitForStart reads a started intent, and the test builds that activity
 * itself. Helpers find views by their text, or inside a BaseDialog fragment.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.activity.BankCardPayActivityTest;
import com.cyrevex.www.raltadex.fragment.CartFlow;
import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.CashierServer;
import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.CallbackData;
import com.galdarix.cashier.sdk.dialog.BaseDialog;
import com.galdarix.cashier.sdk.http.request.HttpUrl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's pages (a new card, bound cards and the result page) against the cashier's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPagesTest {

    /**
     * Reuses the main-page answer from BankCardPayActivityTest with h5CardTokens emptied, so the
     * checkstand offers the new-card form. The pattern is greedy, so on one line it replaces
     * everything from the "[" after h5CardTokens up to the last "]".
     */
    private static final String NO_CARDS = BankCardPayActivityTest.MAIN_PAGE.replaceAll("\"h5CardTokens\":\\[.*\\]", "\"h5CardTokens\":[]");

    @Before
    public void setUp() throws Exception {
        Server.reset();
        CashierServer.useProduction();
        CashierConfig.getConfig().tradeToken = "TT-9";
        // The new-card test expects bindToken to come back as partnerUserId in the pre-sign body.
        CashierConfig.getConfig().bindToken = "u14";
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent waitForStart(final Activity from, final Class<?> type) throws Exception {
        final Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the intent found by CartFlow.started is
        // stored in a one-slot array while polling.
        Server.waitFor(() -> (next[0] = CartFlow.started(from, type)) != null);
        return next[0];
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View dialogView(android.support.v4.app.FragmentActivity screen, int id) {
        // A dialog fragment's views sit in the dialog's own window rather than the activity's
        // content, so each BaseDialog that has a view is searched.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void aNewCardIsCheckedSignedWithTheSmsCodeAndPaid() throws Exception {
        // The order answer must be stored before setup, because the button text it leads to is
        // awaited right after; the other answers are read later in the flow.
        CashierServer.answer(HttpUrl.H5_ORDER_INFO, NO_CARDS);
        CashierServer.answer(HttpUrl.H5_CARD_BIN, "{\"success\":true,\"data\":{\"bankName\":\"工商银行\",\"bankCode\":\"ICBC\","
                + "\"cardType\":\"DC\",\"singleMax\":\"50000\"}}");
        CashierServer.answer(HttpUrl.H5_PRE_SIGN, "{\"success\":true,\"data\":\"TK-1\"}");
        CashierServer.answer(HttpUrl.H5_SIGN, "{\"success\":true,\"data\":true}");
        CashierServer.answer(HttpUrl.H5_PAY_APPLY, "{\"success\":true,\"data\":{\"status\":\"S\",\"paymentVoucherNo\":\"PV-10\"}}");
        final CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class).setup().get();
        final TextView next = checkstand.findViewById(R.id.btn_payment);
        // The button gets its text once the order answer arrives, and it stays disabled until a
        // card number is typed.
        Server.waitFor(() -> "下一步".equals(next.getText().toString()));
        assertTrue(next.isShown());
        assertFalse(next.isEnabled());

        ((EditText) checkstand.findViewById(R.id.edit_card_number)).setText("6222020000001234");
        assertTrue(next.isEnabled());
        CartFlow.tap(checkstand.getWindow().getDecorView(), "下一步");
        Intent edit = waitForStart(checkstand, EditUserDataActivity.class);
        // The card-bin request must be the one that carried the typed number.
        assertEquals("6222020000001234", new JSONObject(CashierServer.lastBody(HttpUrl.H5_CARD_BIN)).getString("bankCardNo"));

        EditUserDataActivity data = Robolectric.buildActivity(EditUserDataActivity.class, edit).setup().get();
        // The bin answer's bank name and DC type, plus the last four digits of the typed number,
        // make up the shown name.
        assertEquals("工商银行储蓄卡(1234)", text(data, R.id.tv_bank_name));
        assertEquals("该卡单笔限额50000元", text(data, R.id.tv_single_limit));
        // a debit card asks for no CVV2 and no validity date
        assertFalse(data.findViewById(R.id.edit_cvv2).isShown());
        ((EditText) data.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) data.findViewById(R.id.edit_card)).setText("110101199001011234");
        ((EditText) data.findViewById(R.id.edit_phone)).setText("13800000014");
        CartFlow.tap(data.getWindow().getDecorView(), "获取验证码");
        // A disabled code button is the signal that the pre-sign request has gone out.
        Server.waitFor(() -> !data.findViewById(R.id.btn_code).isEnabled());
        // The pre-sign body carries the typed card and phone, asks for the card to be bound, and
        // sends bindToken u14 as partnerUserId.
        JSONObject sign = new JSONObject(CashierServer.lastBody(HttpUrl.H5_PRE_SIGN));
        assertEquals("6222020000001234", sign.getJSONObject("bankCardInfo").getString("bankCardNo"));
        assertEquals("13800000014", sign.getJSONObject("bankCardInfo").getString("mobileNum"));
        assertTrue(sign.getBoolean("needBindCard"));
        assertEquals("u14", sign.getString("partnerUserId"));

        ((EditText) data.findViewById(R.id.edit_code)).setText("123456");
        CartFlow.tap(data.getWindow().getDecorView(), "付款");
        // When ResultsActivity starts, the sign and pay-apply requests have already been logged.
        Intent result = waitForStart(data, ResultsActivity.class);

        assertEquals("123456", new JSONObject(CashierServer.lastBody(HttpUrl.H5_SIGN)).getString("verifyCode"));
        JSONObject apply = new JSONObject(CashierServer.lastBody(HttpUrl.H5_PAY_APPLY));
        // Pay apply uses TK-1 from the pre-sign answer as tokenId, together with the order amount
        // of 10.50.
        assertEquals("TK-1", apply.getString("tokenId"));
        assertEquals("10.50", apply.getString("amount"));
        // PV-10 from the pay-apply answer is handed to the results page as notifyToken.
        assertEquals("PV-10", result.getStringExtra("notifyToken"));
    }

    @Test
    public void payingANewCardWithNoSmsCodeRequestedIsRefused() throws Exception {
        // Only the order and card-bin answers are stored, and the code is typed without ever being
        // requested.
        CashierServer.answer(HttpUrl.H5_ORDER_INFO, NO_CARDS);
        CashierServer.answer(HttpUrl.H5_CARD_BIN, "{\"success\":true,\"data\":{\"bankName\":\"工商银行\",\"bankCode\":\"ICBC\","
                + "\"cardType\":\"DC\",\"singleMax\":\"50000\"}}");
        final CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class).setup().get();
        final TextView next = checkstand.findViewById(R.id.btn_payment);
        Server.waitFor(() -> "下一步".equals(next.getText().toString()));
        ((EditText) checkstand.findViewById(R.id.edit_card_number)).setText("6222020000001234");
        CartFlow.tap(checkstand.getWindow().getDecorView(), "下一步");
        EditUserDataActivity data = Robolectric.buildActivity(EditUserDataActivity.class,
                waitForStart(checkstand, EditUserDataActivity.class)).setup().get();
        ((EditText) data.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) data.findViewById(R.id.edit_card)).setText("110101199001011234");
        ((EditText) data.findViewById(R.id.edit_phone)).setText("13800000014");
        ((EditText) data.findViewById(R.id.edit_code)).setText("123456");

        CartFlow.tap(data.getWindow().getDecorView(), "付款");

        // Paying must show the wrong-code toast and start no results page.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("验证码错误"));
        assertTrue(CartFlow.started(data, ResultsActivity.class) == null);
    }

    @Test
    public void aBoundCardIsUnboundFromTheCardManagement() throws Exception {
        // Two usable cards. Before deleting, a one-card answer replaces this one so that the
        // reload can be checked.
        CashierServer.answer(HttpUrl.H5_CARD_LIST, "{\"success\":true,\"data\":[{\"tokenId\":\"CT-1\",\"usable\":true,"
                + "\"cardNoMask\":\"1234\",\"bankName\":\"招商银行\",\"bankCode\":\"CMB\",\"cardType\":\"DC\"},{\"tokenId\":\"CT-2\","
                + "\"usable\":true,\"cardNoMask\":\"5678\",\"bankName\":\"工商银行\",\"bankCode\":\"ICBC\",\"cardType\":\"CC\"}]}");
        CashierServer.answer(HttpUrl.H5_UNBIND_CARD, "{\"success\":true,\"data\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankManagementActivity.class).putExtra("partnerId", "PA-1");
        final BankManagementActivity cards = Robolectric.buildActivity(BankManagementActivity.class, intent).setup().get();
        final ListView list = cards.findViewById(R.id.list_bank);
        Server.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("PA-1", new JSONObject(CashierServer.lastBody(HttpUrl.H5_CARD_LIST)).getString("partnerId"));
        View delete = findText(cards.getWindow().getDecorView(), "删除");
        // Delete starts disabled until a card is selected.
        assertFalse(delete.isEnabled());

        // Selects position 1, the second card: CT-2, ending in 5678.
        list.performItemClick(null, 1, 1);
        assertTrue(delete.isEnabled());
        // Stored before confirming, so the list loaded after unbinding shows only CT-1.
        CashierServer.answer(HttpUrl.H5_CARD_LIST, "{\"success\":true,\"data\":[{\"tokenId\":\"CT-1\",\"usable\":true,"
                + "\"cardNoMask\":\"1234\",\"bankName\":\"招商银行\",\"bankCode\":\"CMB\",\"cardType\":\"DC\"}]}");
        CartFlow.tap(cards.getWindow().getDecorView(), "删除");
        // The question sits in a BaseDialog, found through dialogView, and must name the selected
        // card's last four digits and its bank.
        TextView question = (TextView) dialogView(cards, R.id.tv_dialog_content);
        assertTrue(question.getText().toString(), question.getText().toString().startsWith("确认删除尾号5678的工商银行"));
        // The confirm button is searched from the dialog's root view, because it is not in the
        // activity's view tree.
        CartFlow.tap(question.getRootView(), "确认");

        Server.waitFor(() -> list.getAdapter().getCount() == 1);
        // The unbind body carries CT-2, and after the reload the delete button is disabled again.
        assertEquals("CT-2", new JSONObject(CashierServer.lastBody(HttpUrl.H5_UNBIND_CARD)).getString("tokenId"));
        assertFalse(delete.isEnabled());
    }

    @Test
    public void theResultPageAsksForTheResultAndReportsAFailureToTheApp() throws Exception {
        // A result answer with status F and a message; the page must show the failed state
        // together with that message.
        CashierServer.answer(HttpUrl.H5_PAY_RESULT, "{\"success\":true,\"data\":{\"status\":\"F\",\"paymentVoucherNo\":\"PV-11\","
                + "\"unityMessage\":\"银行卡余额不足\"}}");
        final AtomicReference<CallbackData> told = new AtomicReference<>();
        // The app callback keeps the CallbackData it receives; confirming must deliver status F
        // and finish the page.
        CashierConfig.getConfig().mCallback = told::set;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class).putExtra("notifyToken", "PV-11");
        final ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();

        Server.waitFor(() -> "付款失败".equals(text(results, R.id.tv_state_name)));
        assertEquals("银行卡余额不足", text(results, R.id.tv_state_describe));
        assertEquals("PV-11", new JSONObject(CashierServer.lastBody(HttpUrl.H5_PAY_RESULT)).getString("paymentVoucherNo"));
        CartFlow.tap(results.getWindow().getDecorView(), "确认");

        assertEquals("F", told.get().getPayResultStatus());
        assertTrue(results.isFinishing());
        // Idling after finish runs whatever is still queued on the main looper before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

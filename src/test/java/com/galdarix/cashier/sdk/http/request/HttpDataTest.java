/*
 * Robolectric tests for HttpData's cashier requests, run against answers stored with
 * CashierServer. setUp gives CashierManagerHelp the application context, points the SDK at
 * production and sets the trade token that posted bodies are expected to carry. Each test stores
 * an answer for one HttpUrl path and calls one HttpData method with a listener that records its
 * result in an atomic holder. It polls with CashierServer.waitFor until the listener has run. It
 * then checks the parsed result and the body that CashierServer.lastBody reads back for that path.
 */
package com.galdarix.cashier.sdk.http.request;

import android.app.Dialog;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.CashierManagerHelp;
import com.galdarix.cashier.sdk.CashierServer;
import com.galdarix.cashier.sdk.bean.CardModel;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.http.ViewDataListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpDataTest {

    @Before
    public void setUp() {
        // Hands the SDK the application context before any HttpData call.
        CashierManagerHelp.setContext(RuntimeEnvironment.getApplication());
        CashierServer.useProduction();
        // The first test checks that this value comes back as tradeToken in the posted body.
        CashierConfig.getConfig().tradeToken = "TT1";
    }

    @Test
    public void payApplySendsTheCardsChannelAndReadsTheMobileOfAnSmsStep() throws Exception {
        // Status M with a nested extension.mobileNo. The test expects getMobileNum to read that
        // nested field and getSourceToken to return payToken.
        CashierServer.answer(HttpUrl.H5_PAY_APPLY, "{\"success\":true,\"data\":{\"status\":\"M\",\"payToken\":\"PT1\","
                + "\"paymentVoucherNo\":\"PV1\",\"extension\":{\"mobileNo\":\"13800000000\"}}}");
        final AtomicReference<PayResultModel> result = new AtomicReference<>();
        // After the listener come the token id, the amount, "CC", the secondary-pay flag and no
        // dialog; the body must carry "CC" as payChannel "52".
        HttpData.payApply(new ViewDataListener<PayResultModel>() {
            @Override
            public void onSuccess(PayResultModel data) {
                result.set(data);
            }

            @Override
            public void onFailed() {
            }
        }, "tok1", "10.00", "CC", true, (Dialog) null);
        // The listener runs on the main looper, which waitFor idles between checks, so polling for
        // the recorded result is enough.
        CashierServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        });

        // lastBody reads the newest logged line for this path, so it reflects this call.
        JSONObject body = new JSONObject(CashierServer.lastBody(HttpUrl.H5_PAY_APPLY));
        assertEquals("TT1", body.getString("tradeToken"));
        assertEquals("tok1", body.getString("tokenId"));
        assertEquals("10.00", body.getString("amount"));
        assertEquals("52", body.getString("payChannel"));
        assertTrue(body.getBoolean("secondaryPay"));
        assertEquals("M", result.get().getStatus());
        assertEquals("13800000000", result.get().getMobileNum());
        assertEquals("PT1", result.get().getSourceToken());
    }

    @Test
    public void aFailedAnswerShowsTheMessageOfItsCodeAndTellsTheListener() throws Exception {
        // An unsuccessful answer with errorCode 1115 and no data. The toast must show the text
        // linked to that code, and only onFailed may run.
        CashierServer.answer(HttpUrl.H5_PAY_RESULT, "{\"success\":false,\"errorCode\":\"1115\"}");
        final AtomicBoolean failed = new AtomicBoolean();
        final AtomicBoolean succeeded = new AtomicBoolean();
        HttpData.getPaymentResult(new ViewDataListener<PayResultModel>() {
            @Override
            public void onSuccess(PayResultModel data) {
                succeeded.set(true);
            }

            @Override
            public void onFailed() {
                failed.set(true);
            }
        }, "PV2", false);
        // The wait ends on either callback, so a wrong onSuccess is caught by the assertions
        // instead of by a timeout.
        CashierServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.get() || succeeded.get();
            }
        });

        assertTrue(failed.get());
        assertFalse(succeeded.get());
        assertEquals("交易超时", ShadowToast.getTextOfLatestToast());
        assertEquals("PV2", new JSONObject(CashierServer.lastBody(HttpUrl.H5_PAY_RESULT)).getString("paymentVoucherNo"));
    }

    @Test
    public void theBoundCardListIsParsedIntoCards() throws Exception {
        // Two cards: a usable DC card with a mask, and an unusable CC card with a reason and no
        // mask.
        CashierServer.answer(HttpUrl.H5_CARD_LIST, "{\"success\":true,\"data\":[{\"tokenId\":\"t1\",\"usable\":true,"
                + "\"bankName\":\"招商银行\",\"cardType\":\"DC\",\"cardNoMask\":\"1234\",\"bankCode\":\"CMB\"},"
                + "{\"tokenId\":\"t2\",\"usable\":false,\"bankName\":\"中国银行\",\"cardType\":\"CC\",\"unusableReason\":\"超限\"}]}");
        final AtomicReference<List<CardModel>> cards = new AtomicReference<>();
        HttpData.getBindCardList(new ViewDataListener<List<CardModel>>() {
            @Override
            public void onSuccess(List<CardModel> data) {
                cards.set(data);
            }

            @Override
            public void onFailed() {
            }
        }, "P1", null);
        CashierServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cards.get() != null;
            }
        });

        assertEquals(2, cards.get().size());
        CardModel first = cards.get().get(0);
        assertTrue(first.isUsable());
        assertEquals("t1", first.getTokenId());
        // The name joins the bank name, the card kind and the mask in brackets; the second card
        // has no mask and shows no brackets.
        assertEquals("招商银行储蓄卡(1234)", first.getNameStr());
        CardModel second = cards.get().get(1);
        assertFalse(second.isUsable());
        assertEquals("中国银行信用卡", second.getNameStr());
        assertEquals("超限", second.getUnusableReason());
        // The partner id passed to getBindCardList must be posted as partnerId.
        assertEquals("P1", new JSONObject(CashierServer.lastBody(HttpUrl.H5_CARD_LIST)).getString("partnerId"));
    }
}

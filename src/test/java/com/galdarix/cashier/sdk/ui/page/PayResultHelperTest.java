/*
 * Robolectric tests of how the pay-result check ends. Each test sets the JSON reply for
 * HttpUrl.H5_PAY_RESULT through CashierServer.answer, calls PayResultHelper.dealWithPayResult, and
 * advances the main looper so the first query runs. It then uses CashierServer.waitFor to retry a
 * check until the expected outcome appears. Status "S" must open ResultsActivity with the token,
 * amount and result; status "F" must only show its unityMessage as a toast. setUp runs before each
 * test and gives CashierManagerHelp the application context.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galdarix.cashier.sdk.CashierManagerHelp;
import com.galdarix.cashier.sdk.CashierServer;
import com.galdarix.cashier.sdk.bean.AmountModel;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.http.request.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayResultHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CashierManagerHelp.setContext(app);
        CashierServer.useProduction();
    }

    private void pollOnce() {
        // The first query is sent 2 s after dealWithPayResult.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aFinishedPaymentOpensTheResultPageWithTheAnswer() throws Exception {
        CashierServer.answer(HttpUrl.H5_PAY_RESULT, "{\"success\":true,\"data\":{\"status\":\"S\",\"paymentVoucherNo\":\"PV3\"}}");
        AmountModel amount = new AmountModel();
        PayResultHelper.dealWithPayResult(app, "PV3", amount);
        pollOnce();
        // The anonymous Callable can capture only effectively final locals, so the Intent is
        // passed out through a one-slot array. It must be kept because getNextStartedActivity
        // removes the intent it returns.
        final Intent[] started = new Intent[1];
        CashierServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });

        assertEquals(ResultsActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("PV3", started[0].getStringExtra("notifyToken"));
        // The AmountModel passed to dealWithPayResult comes back as the "amount" extra.
        assertNotNull(started[0].getSerializableExtra("amount"));
        assertEquals("S", ((PayResultModel) started[0].getSerializableExtra("result")).getStatus());
    }

    @Test
    public void aFailedPaymentOnlyShowsItsMessage() throws Exception {
        CashierServer.answer(HttpUrl.H5_PAY_RESULT, "{\"success\":true,\"data\":{\"status\":\"F\",\"unityMessage\":\"余额不足\"}}");
        PayResultHelper.dealWithPayResult(app, "PV4", new AmountModel());
        pollOnce();
        CashierServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the latest toast's text equals the unityMessage sent in the reply.
                return "余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // null means no activity was started, so a failed payment never opens the result page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

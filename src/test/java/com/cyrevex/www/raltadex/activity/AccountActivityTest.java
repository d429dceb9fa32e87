package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My assets and income details: Mine tab → 账户 → AccountActivity (balance, the card, withdraw,
 * records), → 收入明细 IncomeDetailsActivity; the withdrawal amount rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AccountActivityTest {

    /**
     * Host that the request-log prefixes are built from and that the refusal test stores its
     * answer under.
     */
    private static final String HOST = "api.store.example";

    @Before
    public void setUp() throws Exception {
        // Reset comes first so that answers and logged requests from an earlier test cannot reach
        // this one.
        Server.reset();
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * The balance line fills in only once the screen's own request is answered on the main looper.
     * Every test therefore waits for the 可提现金额 prefix before reading or tapping anything.
     */
    private static AccountActivity openAccount() throws Exception {
        final AccountActivity screen = Screens.fromMineTab("账户", AccountActivity.class);
        final TextView limit = (TextView) screen.findViewById(R.id.tv_ktixian_price);
        Server.waitFor(() -> limit.getText().toString().startsWith("可提现金额"));
        return screen;
    }

    /**
     * A count rather than a yes/no, so a test can compare the value before and after one tap.
     */
    private static int posts() throws Exception {
        return Server.requests("POST https://" + HOST + "/user/cash/out").size();
    }

    @Test
    public void aWithdrawalGoesToTheSelectedCardAndTheRecordsAndIncomeShow() throws Exception {
        final AccountActivity screen = openAccount();
        // balance 1280.456 shown with at most two decimals; the card whose state is "1" is the one chosen
        assertEquals("可提现金额1280.46元", ((TextView) screen.findViewById(R.id.tv_ktixian_price)).getText().toString());
        assertEquals("建设银行", ((TextView) screen.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("储蓄卡************765432", ((TextView) screen.findViewById(R.id.tv_bank_card)).getText().toString());

        // Taken after the screen has loaded, so that only the tap below can add to it.
        int before = posts();
        ((EditText) screen.findViewById(R.id.et_jine)).setText("300.50");
        Screens.tap(screen, "确定");
        Server.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        List<String> sent = Server.requests("POST https://" + HOST + "/user/cash/out");
        assertEquals(before + 1, sent.size());
        String body = sent.get(sent.size() - 1);
        // The typed "300.50" is sent as the number 300.5.
        assertTrue(body, body.contains("\"Money\":300.5"));
        // The full card number is sent, while the screen shows only its last six digits after
        // twelve stars.
        assertTrue(body, body.contains("\"CardId\":\"6217000010098765432\""));

        // 提现明细 → the withdrawal records, with each state's label
        Screens.tap(screen, "提现明细");
        final AccountListActivity records = Screens.follow(screen, AccountListActivity.class);
        Server.waitFor(() -> Screens.shows(records, "88.50元"));
        assertTrue(Screens.texts(records).contains("申请中"));
        assertTrue(Screens.texts(records).contains("提现成功"));
        // The record labels the card by bank, card kind and its last three digits.
        assertTrue(Screens.texts(records).contains("建设银行(储蓄卡432)"));

        // 收入明细 → team income: contract amount and the commission rate
        Screens.tap(screen, "收入");
        final IncomeDetailsActivity income = Screens.follow(screen, IncomeDetailsActivity.class);
        Server.waitFor(() -> Screens.shows(income, "+1200.5元"));
        assertTrue(Screens.texts(income).contains("订单:HT20261101"));
        // 5% of 1200.5 is 60.025, shown as 60.03.
        assertTrue(Screens.texts(income).contains("提成5%:60.03元"));
    }

    @Test
    public void anAmountAboveTheBalanceOrWithoutDigitsIsRefusedAndNothingIsSent() throws Exception {
        AccountActivity screen = openAccount();
        int before = posts();
        EditText amount = (EditText) screen.findViewById(R.id.et_jine);

        // An empty field gets its own message, distinct from the zero case below.
        Screens.tap(screen, "确定");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // The balance is 1280.456, so 1280.47 is over it, although the screen shows 1280.46.
        amount.setText("1280.47");
        Screens.tap(screen, "确定");
        assertEquals("提现金额不能超出最大提现金额", ShadowToast.getTextOfLatestToast());

        amount.setText("0");
        Screens.tap(screen, "确定");
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());

        // 全部 fills in the whole balance, rounded down
        Screens.tap(screen, "全部");
        // 1280.456 rounded down to two decimals, one cent below the shown 1280.46.
        assertEquals("1280.45", amount.getText().toString());

        // None of the refused taps, nor 全部, sent a withdrawal.
        assertEquals(before, posts());
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersReason() throws Exception {
        // Stored before the screen opens, so that the withdrawal tap gets ResultCode 1. The test
        // then expects ResultInfo as the toast.
        Server.answer(HOST, "/user/cash/out.POST", "{\"ResultCode\":1,\"ResultInfo\":\"提现功能维护中\",\"Data\":null}");
        AccountActivity screen = openAccount();
        ((EditText) screen.findViewById(R.id.et_jine)).setText("10");
        Screens.tap(screen, "确定");
        Server.waitFor(() -> "提现功能维护中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherCardChosenInTheCardListIsTheOneWithdrawnTo() throws Exception {
        final AccountActivity screen = openAccount();
        Screens.tap(screen, "选择银行卡");
        Intent toList = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(1, toList.getIntExtra("type", -1));
        final BankListActivity cards = Robolectric.buildActivity(BankListActivity.class, toList).setup().get();
        Screens.texts(cards);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_bank);
        // The card already chosen on the account screen is the one checked, in the list's second
        // row.
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.bank_check)).isChecked());
        // The 银行选择 tap is looked for only inside the row that holds 工商银行, so it selects that card
        // and not another.
        Screens.tap(com.cyrevex.www.raltadex.Views.row(com.cyrevex.www.raltadex.Views.withText(list, "工商银行")), "银行选择");
        // the phone's back key
        cards.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Leaving by the back key sets result code 3. The result is then handed to the account
        // screen under the same intent that opened the list.
        assertEquals(3, shadowOf(cards).getResultCode());
        shadowOf(screen).receiveResult(toList, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        Server.waitFor(() -> "工商银行".equals(((TextView) screen.findViewById(R.id.tv_bank_name)).getText().toString()));

        int before = posts();
        ((EditText) screen.findViewById(R.id.et_jine)).setText("20");
        Screens.tap(screen, "确定");
        // Waits on the log count, since this test does not check the toast.
        Server.waitFor(() -> posts() == before + 1);
        List<String> sent = Server.requests("POST https://" + HOST + "/user/cash/out");
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("\"CardId\":\"6222020200112345678\""));
    }
}

/*
 * Tests the mine tab of MainActivity and buying membership through MembersDetailActivity and the
 * WXPayEntryActivity cashier, against the stub Server. logIn resets the server, clears
 * preferences, stores a phone and user id, and answers the user-info and order-count requests, so
 * every test starts logged in unless it clears preferences again. Screens are driven by tapping
 * visible text and then idling the main looper; follow and idle come from RegisterJobTest. Prices
 * come from the two categories in the VIP reply, so each asserted total is a sum or difference of
 * their fees and any coupons.
 */
package com.cyrevex.www.raltadex.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MineTab;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MembersDetailActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.follow;
import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab of a logged-in user, and buying membership from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineJobsTest {

    /**
     * APP_HOST serves the user info and order counts, HOST the membership data; the payment orders
     * go to a third host written inline.
     */
    private static final String APP_HOST = "mallapi.app.example";
    private static final String HOST = "mallapi.shop.example";

    /**
     * The application context, shared by SPUtils and by the shadow that tracks shown popup
     * windows.
     */
    private Application app;

    @Before
    public void logIn() throws Exception {
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        // Starts from cleared preferences, then stores the phone and id that make the mine tab
        // treat the user as logged in.
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
        SPUtils.put(app, "user_id", "u-17");
        // The TotalCashIn of 1500 is later expected in preferences as "1500". OrderNum2 of 3 and
        // OrderNum4 of 120 become the payment and delivery badges.
        Server.answer(APP_HOST, "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\","
                + "\"MobileNumber\":\"13812345678\",\"NickName\":\"Zhang\",\"IsAuth\":\"1\",\"UserAccount\":{\"TotalCashIn\":1500}}}");
        Server.answer(APP_HOST, "/app/make/order/count", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"OrderNum1\":0,"
                + "\"OrderNum2\":3,\"OrderNum3\":0,\"OrderNum4\":120,\"OrderNum5\":0}}");
    }

    private static MainActivity mineTab() {
        // Builds the main screen through setup() and switches it to the mine tab before returning
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineTab.tab(main);
        return main;
    }

    /** Taps the text the mine tab shows. */
    private static void tap(MainActivity main, String text) {
        // This overload searches only the mine tab's view; the Activity overload below searches a
        // whole window. Both idle afterwards so the tap's posted work runs.
        Views.tap(MineTab.view(main), text);
        idle();
    }

    private static void tap(android.app.Activity screen, String text) {
        Views.tap(screen.getWindow().getDecorView(), text);
        idle();
    }

    @Test
    public void theMineTabShowsTheUserCountsAndSharesTheApp() throws Exception {
        final MainActivity main = mineTab();
        final TextView name = (TextView) main.findViewById(R.id.tv_user_name);
        // The user name arrives asynchronously, so the test waits for it before checking the
        // stored cash figure.
        Server.waitFor(() -> "Zhang".equals(name.getText().toString()));
        assertEquals("1500", SPUtils.get(app, "TotalCashIn", ""));
        List<String> counts = Server.requests("GET https://" + APP_HOST + "/app/make/order/count");
        // Takes the latest order-count request because the tab may ask more than once; it must
        // carry CategoryAId=002 and IsOut=1.
        String count = counts.get(counts.size() - 1);
        assertTrue(count, count.contains("CategoryAId=002") && count.contains("IsOut=1"));
        // the badges on the payment and delivery icons: 3, and 120 shown as "99+"
        Server.waitFor(() -> badgeOn(main, R.id.iv_payment) != null && badgeOn(main, R.id.iv_delivery) != null);
        // Worked badge values: 3 is shown as is, while 120, being over 99, is shown as "99+".
        assertEquals("3", badgeOn(main, R.id.iv_payment));
        assertEquals("99+", badgeOn(main, R.id.iv_delivery));

        tap(main, "分享");
        // getLatestPopupWindow returns the most recently shown popup in the app, here the share
        // sheet with its four targets.
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share.isShowing());
        RecyclerView targets = (RecyclerView) share.getContentView().findViewById(R.id.share_rv);
        assertEquals(4, targets.getAdapter().getItemCount());
    }

    /** The text of the BadgeView the mine tab put beside an icon, or null. */
    private static String badgeOn(MainActivity main, int icon) {
        // Scans the icon's siblings for the first BadgeView and returns its text. It returns null
        // until the tab has added one, which is why the wait above checks for non-null.
        android.view.ViewGroup parent = (android.view.ViewGroup) main.findViewById(icon).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof com.cyrevex.www.raltadex.view.BadgeView) {
                return ((TextView) parent.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aGuestIsSentToLogInFromTheMembershipRow() throws Exception {
        // Clearing again removes the login stored by logIn, so the tab shows the guest prompt and
        // the membership row leads to login.
        SPUtils.clear(app);
        MainActivity main = mineTab();
        assertEquals("请登录", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());

        tap(main, "都市智造会员");

        assertEquals("com.cyrevex.www.raltadex.activity.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // buying membership

    private static final String VIP = "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"IdentifyCategorys\":[],\"Categorys\":["
            + "{\"CategoryId\":\"b-1\",\"CategoryName\":\"机床\",\"VipFee\":1999.5,\"DisCount\":0.9},"
            + "{\"CategoryId\":\"b-2\",\"CategoryName\":\"五金\",\"VipFee\":800.25,\"DisCount\":0.95}]}}";

    @Test
    public void eachCouponOfACodeTakesItsOwnAmountOff() throws Exception {
        Server.answer(HOST, "/app/user/vip", VIP);
        // The code matches two coupons, both for b-1. Worked: 100 + 50 = 150 off, and 1999.5 − 150
        // = 1849.5 to pay.
        Server.answer(HOST, "/app/user/vip/coupon", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":["
                + "{\"CouponPrice\":100,\"CategoryBId\":\"b-1\"},{\"CouponPrice\":50,\"CategoryBId\":\"b-1\"}]}");
        final MainActivity main = mineTab();
        // Waits for the membership row to appear in the mine tab before tapping it.
        Server.waitFor(() -> Views.withText(MineTab.view(main), "都市智造会员") != null);
        tap(main, "都市智造会员");
        final MembersDetailActivity members = follow(main, MembersDetailActivity.class);
        final RecyclerView open = (RecyclerView) members.findViewById(R.id.rv_vip_open);
        Server.waitFor(() -> open.getAdapter() != null && open.getAdapter().getItemCount() == 2);
        // The list is measured 720 wide with an unspecified height and then laid out, so it
        // creates row views; without rows, Views.tap finds no price text.
        open.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0);
        open.layout(0, 0, 720, 1280);
        // Tapping a row's price text selects that category, here b-1.
        Views.tap(open, "￥1999.5/年");
        idle();

        ((android.widget.EditText) members.findViewById(R.id.et_couponCode)).setText("C-1");
        final TextView pay = (TextView) members.findViewById(R.id.btn_enter);
        // Entering the code triggers the coupon lookup, so the test waits for the pay button's
        // total before checking the discount text with its two decimals.
        Server.waitFor(() -> "需支付1849.5元".equals(pay.getText().toString()));
        assertEquals("优惠: ￥150.00", ((TextView) members.findViewById(R.id.tv_youhui)).getText().toString());
    }

    @Test
    public void twoChosenCategoriesArePaidTogether() throws Exception {
        Server.answer(HOST, "/app/user/vip", VIP);
        MainActivity main = mineTab();
        tap(main, "都市智造会员");
        final MembersDetailActivity members = follow(main, MembersDetailActivity.class);
        final RecyclerView open = (RecyclerView) members.findViewById(R.id.rv_vip_open);
        Server.waitFor(() -> open.getAdapter() != null && open.getAdapter().getItemCount() == 2);
        open.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0);
        open.layout(0, 0, 720, 1280);
        // Choosing both categories: 1999.5 + 800.25 = 2799.75, which is the total on the pay
        // button.
        Views.tap(open, "￥1999.5/年");
        Views.tap(open, "￥800.25/年");
        idle();

        tap(members, "需支付2799.75元");

        // The cashier gets PayClass "1", the total as a string, and the chosen ids as a
        // serializable list that prints as "[b-1, b-2]".
        Intent pay = shadowOf(members).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("PayClass"));
        assertEquals("2799.75", pay.getStringExtra("price"));
        assertEquals("[b-1, b-2]", String.valueOf(pay.getSerializableExtra("CategoryBIds")));

        // this host has no Alipay app: the payment ends unpaid
        Server.answer("mallapi.example", "/app/alipay/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":\"app_id=1&sign=x\"}");
        // Robolectric records started activities without launching them, so the cashier is built
        // by hand from the recorded intent.
        WXPayEntryActivity cashier = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        tap(cashier, "支付宝支付");
        tap(cashier, "确定");
        // Waits for a popup whose tv_result reads the failure text; the view lookup is repeated
        // because the latest popup may change between polls.
        Server.waitFor(() -> {
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.tv_result) != null
                    && "支付失败".equals(((TextView) pop.getContentView().findViewById(R.id.tv_result)).getText().toString());
        });
        // The posted order body is JSON carrying the same PayClass and both category ids.
        List<String> orders = Server.requests("POST https://mallapi.example/app/alipay/order");
        String order = orders.get(orders.size() - 1);
        assertTrue(order, order.contains("\"PayClass\":\"1\"") && order.contains("\"CategoryBIds\":[\"b-1\",\"b-2\"]"));
    }

    @Test
    public void nothingChosenOpensNoPayment() throws Exception {
        Server.answer(HOST, "/app/user/vip", VIP);
        // The membership screen is built directly, without the mine tab in front of it.
        final MembersDetailActivity members = Robolectric.buildActivity(MembersDetailActivity.class).setup().get();
        final RecyclerView open = (RecyclerView) members.findViewById(R.id.rv_vip_open);
        // Only the adapter is awaited, since no row is chosen before tapping buy.
        Server.waitFor(() -> open.getAdapter() != null);

        tap(members, "购买会员");

        // With nothing chosen, a toast appears and no activity is started, so
        // getNextStartedActivity returns null.
        assertEquals("请选择开通会员类型", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(members).getNextStartedActivity());
    }

    @Test
    public void payingByWeChatSendsTheOrderAndLeavesTheUserUnpaid() throws Exception {
        Server.answer(HOST, "/app/user/vip", VIP);
        Server.answer("mallapi.example", "/app/wechat/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"appid\":\"wx-app\","
                + "\"partnerid\":\"p-1\",\"prepayid\":\"pre-1\",\"noncestr\":\"n-1\",\"timestamp\":\"1797000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s-1\"}}");
        // the phone has an app under WeChat's name, but not signed by WeChat's maker
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0a0b0c")};
        // Registers the package with the shadow PackageManager, so the app's lookups find an
        // installed package under that name.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        final MembersDetailActivity members = Robolectric.buildActivity(MembersDetailActivity.class).setup().get();
        final RecyclerView open = (RecyclerView) members.findViewById(R.id.rv_vip_open);
        Server.waitFor(() -> open.getAdapter() != null && open.getAdapter().getItemCount() == 2);
        open.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0);
        open.layout(0, 0, 720, 1280);
        Views.tap(open, "￥800.25/年");
        idle();
        tap(members, "需支付800.25元");
        // The cashier is started for a result; IntentForResult keeps the intent so the result can
        // be fed back to members later.
        org.robolectric.shadows.ShadowActivity.IntentForResult pay = shadowOf(members).getNextStartedActivityForResult();
        final WXPayEntryActivity cashier = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup().get();
        // With the package present, the WeChat option starts checked, so confirming sends a WeChat
        // order.
        assertTrue(((android.widget.CheckBox) cashier.findViewById(R.id.wx_check)).isChecked());

        // Counts earlier WeChat orders so the wait below detects the one this tap sends.
        final int before = Server.requests("POST https://mallapi.example/app/wechat/order").size();
        tap(cashier, "确定");
        Server.waitFor(() -> Server.requests("POST https://mallapi.example/app/wechat/order").size() > before);
        idle();

        List<String> orders = Server.requests("POST https://mallapi.example/app/wechat/order");
        String order = orders.get(orders.size() - 1);
        // Only b-2 was chosen, and the stored category_aid "002" travels in the body as
        // CategoryAId.
        assertTrue(order, order.contains("\"PayClass\":\"1\"") && order.contains("\"CategoryBIds\":[\"b-2\"]")
                && order.contains("\"CategoryAId\":\"002\""));
        // WeChat's SDK hands the order to no app that WeChat's maker did not sign, so nothing is paid
        assertEquals(false, cashier.isFinishing());
        // the answer WeChat gives when the user leaves the payment unpaid
        com.tencent.mm.opensdk.modelpay.PayResp unpaid = new com.tencent.mm.opensdk.modelpay.PayResp();
        // The cancel code is handed to onResp directly, as the SDK would deliver it.
        unpaid.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        cashier.onResp(unpaid);
        idle();
        PopupWindow failed = shadowOf(app).getLatestPopupWindow();
        assertEquals("支付失败", ((TextView) failed.getContentView().findViewById(R.id.tv_result)).getText().toString());
        // the popup's window has no ground of its own: its layout paints one, so the screen below does not show through
        android.graphics.drawable.Drawable ground = failed.getContentView().getBackground();
        assertTrue(ground != null && ground.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        // After the failure, the cashier stays open.
        assertEquals(false, cashier.isFinishing());
        // Passes the cashier's result code and intent back to members, completing the for-result
        // round trip the real system would perform.
        shadowOf(members).receiveResult(pay.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        // Idling lets members act on the result before the popup check below.
        idle();
        // no membership: the success popup is not shown
        assertTrue(failed == shadowOf(app).getLatestPopupWindow());
    }

    /** The older membership screen (nothing opens it; started as the host would) for a member: held rights, then the free trial. */
    @Test
    public void aMemberSeesTheHeldRightsAndStartsTheFreeTrial() throws Exception {
        // Marks the user as a member, so the older screen shows the held rights.
        SPUtils.put(app, "isvip", "1");
        // Adds a held b-1 right with DisCount 0.9, which the row shows as 9.0 along with the end
        // date from the reply.
        Server.answer(HOST, "/app/user/vip", VIP.replace("\"IdentifyCategorys\":[]", "\"IdentifyCategorys\":[{\"CategoryBId\":\"b-1\","
                + "\"CategoryBName\":\"机床\",\"DisCount\":0.9,\"EndAt\":\"2027-06-30 00:00:00\"}]"));
        // The trial reply succeeds and carries no Data.
        Server.answer(HOST, "/app/vip/experience", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        final com.cyrevex.www.raltadex.activity.MembersDetailActivityCopy members =
                Robolectric.buildActivity(com.cyrevex.www.raltadex.activity.MembersDetailActivityCopy.class).setup().get();
        final RecyclerView held = (RecyclerView) members.findViewById(R.id.rv_huiyuan);
        // Waits until the held list both has an adapter and is visible.
        Server.waitFor(() -> held.getAdapter() != null && held.getVisibility() == android.view.View.VISIBLE);
        // Measuring and laying out makes the held list bind row 0 so its text can be read.
        held.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0);
        held.layout(0, 0, 720, 1280);
        assertEquals("会员权益: 订单额9.0折,2027-06-30到期", ((TextView) held.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        final RecyclerView open = (RecyclerView) members.findViewById(R.id.rv_vip_open);
        // the list of categories to buy gets its adapter when a held row is bound
        open.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0);
        open.layout(0, 0, 720, 1280);
        // A held category is marked in the buy list, and tapping it shows a toast instead of
        // selecting it.
        assertEquals("机床  (已开通)", ((TextView) open.getChildAt(0).findViewById(R.id.tv_x)).getText().toString());
        Views.tap(open, "机床  (已开通)");
        assertEquals("你已开通该会员，请勿重复开通", ShadowToast.getTextOfLatestToast());
        idle();

        // Starting the free trial finishes this screen and starts AverageUserActivity, hence the
        // wait on isFinishing before reading the started intent.
        tap(members, "免费");
        Server.waitFor(members::isFinishing);

        assertEquals("com.cyrevex.www.raltadex.activity.AverageUserActivity",
                shadowOf(members).getNextStartedActivity().getComponent().getClassName());
    }
}

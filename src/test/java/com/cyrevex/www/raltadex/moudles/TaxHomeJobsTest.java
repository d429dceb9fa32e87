/*
 * Runs the tax home tab's jobs end to end under Robolectric. Each test logs in through TaxStart,
 * taps an entry on MainActivity or a later screen, and follows the activity that tap started. It
 * then polls until the stub server's answers show up as text. Server.answer overrides one
 * endpoint's answer before login to reach empty, refused and error cases. Server.requests and
 * TaxStart.sentEncrypted are used to check which parameters went out. The server, toasts and log
 * are reset before each test, and TaxStart.settle runs after each one.
 */
package com.cyrevex.www.raltadex.moudles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.moudles.homepage.activity.AcceptInvitingBusinessListActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.AdvancePaymentRecordActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.AdvancePaymentWithdrawActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.BusinessDetailActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.ChannelBusinessListActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.ChannelDataStatisticsActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.PartnerBusinessListActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.PartnerDataStatisticsActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.RewardDetailActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.RewardWithdrawActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.UploadAgreementActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MyAgreementActivity;
import com.cyrevex.www.raltadex.utils.imagepicker.ImagePicker;
import com.cyrevex.www.raltadex.utils.imagepicker.bean.ImageItem;
import com.cyrevex.www.raltadex.utils.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cyrevex.www.raltadex.moudles.TaxStart.HOST;
import static com.cyrevex.www.raltadex.moudles.TaxStart.follow;
import static com.cyrevex.www.raltadex.moudles.TaxStart.text;
import static com.cyrevex.www.raltadex.moudles.TaxStart.texts;
import static com.cyrevex.www.raltadex.moudles.TaxStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that start on the tax home tab: inviting enterprises, data statistics, withdrawing
 * rewards, enterprise lists, detail and agreement upload and the advance payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TaxHomeJobsTest {

    /**
     * Base of the recorded request URLs: the tax API on port 8083 of HOST, with each path appended
     * after the slash.
     */
    private static final String API = "http://" + HOST + ":8083/";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        TaxStart.allowToasts();
        // Clearing the captured log keeps one test's log lines out of the next.
        ShadowLog.clear();
    }

    @After
    public void settle() throws Exception {
        TaxStart.settle();
    }

    /**
     * Runs the tasks already queued on the main looper, without waiting for new ones.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the screen shows the text somewhere. */
    private static void waitForText(final Activity screen, final String text) throws Exception {
        Server.waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void aPartnerInvitesEnterprisesAndSeesWhoAccepted() throws Exception {
        // The invite icon opens the web screen. It must load the invite page with this user's id
        // in its query and show the invite title in its title bar.
        MainActivity main = TaxStart.loginAs("5", "1");
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_inviting_detail);
        PublicWebViewActivity web = follow(main, PublicWebViewActivity.class);
        assertEquals("http://tax.portal.example/h5/#/invite?userId=1001&pic=1",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(texts(web.mTabTitleBar).contains("邀请企业"));

        // 受邀注册企业 opens the list of enterprises that accepted. The first company name appearing
        // means the list answer has been bound.
        TaxStart.tap(main, "受邀注册企业");
        AcceptInvitingBusinessListActivity accepted = follow(main, AcceptInvitingBusinessListActivity.class);
        waitForText(accepted, "上海明远科技有限公司");
        List<String> shown = texts(accepted.findViewById(R.id.rv_list));
        assertTrue(shown.toString(), shown.contains("备注：年底前入驻"));
        assertTrue(shown.toString(), shown.contains("2020.03.02号接受邀请"));
        assertTrue(shown.toString(), shown.contains("已入驻"));
        assertTrue(shown.toString(), shown.contains("杭州云启网络有限公司"));
        // With rows present, the empty-state view stays hidden.
        assertEquals(View.GONE, accepted.findViewById(R.id.sl_default).getVisibility());
        List<String> sent = Server.requests("POST " + API + "tax_sys/user/acceptEnterpriseList/");
        // The newest list request asks for page 1.
        assertTrue(sent.get(sent.size() - 1).contains("\"pageIndex\":1"));
    }

    @Test
    public void noAcceptedEnterpriseShowsTheEmptyState() throws Exception {
        // The list answer is overridden before login with a zero count and an empty resultList, so
        // the screen must switch to its empty state.
        Server.answer(HOST, "/tax_sys/user/acceptEnterpriseList", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"resultCount\":\"0\",\"resultList\":[]}}");
        MainActivity main = TaxStart.loginAs("5", "1");
        TaxStart.tap(main, "受邀注册企业");
        final AcceptInvitingBusinessListActivity accepted = follow(main, AcceptInvitingBusinessListActivity.class);
        // The empty view appears once the answer is handled, and the list view must then be gone.
        Server.waitFor(() -> accepted.findViewById(R.id.sl_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, accepted.findViewById(R.id.sl_list).getVisibility());
    }

    @Test
    public void aFailedStatisticsRequestIsReported() throws Exception {
        // A body code of 500 with a message is a failure reported inside a normal answer. The
        // screen must toast that message and leave the cumulative field empty.
        Server.answer(HOST, "/tax_sys/incentive/allStatistics", "{\"code\":\"500\",\"msg\":\"统计服务不可用\",\"data\":null}");
        MainActivity channel = TaxStart.loginAs("2", "1");
        TaxStart.tap(channel, "查看更多数据");
        TaxStart.allowToasts();
        ChannelDataStatisticsActivity stats = follow(channel, ChannelDataStatisticsActivity.class);
        Server.waitFor(() -> "统计服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(stats, R.id.tv_ljjs));
    }

    @Test
    public void aChannelAndAPartnerOpenTheirStatistics() throws Exception {
        MainActivity channel = TaxStart.loginAs("2", "1");
        TaxStart.tap(channel, "查看更多数据");
        final ChannelDataStatisticsActivity stats = follow(channel, ChannelDataStatisticsActivity.class);
        waitForText(stats, "15000.00");
        // Two answers fill the page separately, so the reward total and the update date are
        // awaited together before the other fields are read.
        Server.waitFor(() -> "750.00".equals(text(stats, R.id.tv_total_jle)) && "2020.06更新数据".equals(text(stats, R.id.tv_update_date)));
        assertEquals("45200.00", text(stats, R.id.tv_ljjs));
        assertEquals("560000.00", text(stats, R.id.tv_ljkp));
        assertEquals("8600.00", text(stats, R.id.tv_ljjl));
        assertEquals("2020.06更新数据", text(stats, R.id.tv_update_date));
        // the sums of the months: 1200.00 + 2100.00 tax, 15000.00 + 25000.00 invoices, 300.00 + 450.00 rewards
        assertEquals("3300.00", text(stats, R.id.tv_total_jse));
        assertEquals("40000.00", text(stats, R.id.tv_total_kpe));
        assertEquals("750.00", text(stats, R.id.tv_total_jle));
        // the monthly rewards go to the local chart page (their answer may come after the sums')
        final android.webkit.WebView chart = (android.webkit.WebView) stats.findViewById(R.id.webview_reward);
        // The chart URL is set only after its answer, so any URL is awaited first. The expected
        // URL puts the point indexes 1 to 3 in yAxis and the three reward amounts in xAxis.
        Server.waitFor(() -> shadowOf(chart).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/index.html?yAxis=[1, 2, 3]&xAxis=[300.00, 450.00, 720.00]",
                shadowOf(chart).getLastLoadedUrl());

        // A second login in the same test switches accounts. This account's 查看更多数据 opens the
        // partner statistics instead.
        MainActivity partner = TaxStart.loginAs("4", "1");
        TaxStart.tap(partner, "查看更多数据");
        final PartnerDataStatisticsActivity partnerStats = follow(partner, PartnerDataStatisticsActivity.class);
        waitForText(partnerStats, "12000.00");
        assertEquals("8600.00", text(partnerStats, R.id.tv_grjl));
        Server.waitFor(() -> "550.00".equals(text(partnerStats, R.id.tv_total_qyjl)));
        // pick an agent: the statistics are asked again for that agent
        Views.tapArt(partnerStats.getWindow().getDecorView(), R.id.iv_agent_down_up);
        final RecyclerView agents = (RecyclerView) partnerStats.findViewById(R.id.rv_agentList);
        Server.waitFor(() -> {
            // RecyclerView binds no rows until it is measured and laid out. So each poll lays it
            // out 720 px wide and up to 1280 px tall, then looks for the agent's name.
            agents.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            agents.layout(0, 0, 720, agents.getMeasuredHeight());
            return texts(agents).contains("陈刚");
        });
        Views.tap(agents, "陈刚");
        // Either request form counts: the agent id as the whole query of the statistics GET, or
        // agentId=3001 anywhere in a recorded statistics GET.
        Server.waitFor(() -> !Server.requests("GET " + API + "tax_sys/incentive/allStatistics/?agentId=3001").isEmpty()
                || Server.requests("GET " + API + "tax_sys/incentive/allStatistics/").stream().anyMatch(l -> l.contains("agentId=3001")));
    }

    @Test
    public void aPartnerWithdrawsARewardAndReadsTheRecords() throws Exception {
        // The bank name with the card's last digits marks the card answer as bound. The
        // withdrawable funds come in their own answer and are awaited next.
        MainActivity main = TaxStart.loginAs("4", "1");
        TaxStart.tap(main, "提现");
        final RewardWithdrawActivity withdraw = follow(main, RewardWithdrawActivity.class);
        waitForText(withdraw, "中国工商银行(3334)");
        Server.waitFor(() -> "1234.50".equals(text(withdraw, R.id.tv_withdrawableFunds)));
        assertEquals("1734.50", text(withdraw, R.id.tv_totalFunds));
        // The phone number is shown masked, while the SMS request below carries it in full.
        assertEquals("138****8000", text(withdraw, R.id.tv_phone));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_partner_tax).getVisibility());

        // 全部提现 copies the whole withdrawable 1234.50 into the amount field.
        TaxStart.tap(withdraw, "全部提现");
        assertEquals("1234.50", text(withdraw, R.id.input_withdraw_money));
        // 92 % reaches the card, rounded down to the cent; the rest is the tax
        assertEquals("￥1135.74", text(withdraw, R.id.tv_account_price));
        assertEquals("￥98.76", text(withdraw, R.id.tv_deduct_price));

        TaxStart.allowToasts();
        // Sending the code must toast 验证码已发送 and record an SMS request of type 5 for the account's
        // phone.
        TaxStart.tap(withdraw, "发送验证码");
        Server.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        List<String> sms = Server.requests("POST " + API + "tax_sys/user/sms/");
        assertTrue(sms.get(sms.size() - 1), sms.get(sms.size() - 1).contains("\"type\":\"5\"") && sms.get(sms.size() - 1).contains("13800138000"));
        type(withdraw, R.id.et_identifying_code, "246810");
        TaxStart.tap(withdraw, "确认提现");
        // On success the success panel shows, the title becomes 提现成功 and the continue panel hides.
        Server.waitFor(() -> withdraw.findViewById(R.id.ll_withdraw_success).getVisibility() == View.VISIBLE);
        assertEquals("提现成功", text(withdraw, R.id.tv_title));
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_withdraw_goon).getVisibility());
        // The entries from sentEncrypted hold the plain fields, and exactly one withdrawal went
        // out in the whole flow.
        List<String> sent = TaxStart.sentEncrypted("tax_sys/record/applyWithdrawal/");
        assertEquals(1, sent.size());
        // The amount goes out in cents (1234.50 x 100 = 123450.0), along with the bound card's id,
        // the typed code and account type 1.
        assertTrue(sent.get(0), sent.get(0).contains("\"withdrawalMoney\":123450.0") && sent.get(0).contains("\"bankCardId\":\"31\"")
                && sent.get(0).contains("\"code\":\"246810\"") && sent.get(0).contains("\"acountType\":\"1\""));
        // the server got the parameters encrypted only
        List<String> posts = Server.requests("POST " + API + "tax_sys/record/applyWithdrawal/");
        // The request the server recorded wraps everything in a json field, and the code 246810
        // must not appear in it as plain text.
        assertTrue(posts.get(posts.size() - 1), posts.get(posts.size() - 1).contains("\"json\":") && !posts.get(posts.size() - 1).contains("246810"));

        // The reward detail icon opens the same withdrawal screen again, and its 明细 button leads
        // to the records list.
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_reward_detail);
        RewardWithdrawActivity again = follow(main, RewardWithdrawActivity.class);
        waitForText(again, "中国工商银行(3334)");
        TaxStart.tap(again, "明细");
        RewardDetailActivity records = follow(again, RewardDetailActivity.class);
        waitForText(records, "已打款");
        List<String> shown = texts(records.findViewById(R.id.rv_reward_detail));
        // Records show amounts prefixed with ￥, status texts such as 待审核, and times to the minute.
        assertTrue(shown.toString(), shown.contains("￥460.00") && shown.contains("待审核") && shown.contains("2020.06.12 15:30") && shown.contains("￥500.00"));
    }

    @Test
    public void aWithdrawalWithoutCodeOrAmountIsNotSent() throws Exception {
        MainActivity main = TaxStart.loginAs("4", "1");
        TaxStart.tap(main, "提现");
        RewardWithdrawActivity withdraw = follow(main, RewardWithdrawActivity.class);
        waitForText(withdraw, "中国工商银行(3334)");
        TaxStart.allowToasts();
        // Validation runs in order. With both fields empty the amount is asked for first, and once
        // an amount is typed the missing code is reported.
        TaxStart.tap(withdraw, "确认提现");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.input_withdraw_money, "100");
        TaxStart.allowToasts();
        TaxStart.tap(withdraw, "确认提现");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may send a withdrawal.
        assertTrue(TaxStart.sentEncrypted("tax_sys/record/applyWithdrawal/").isEmpty());
    }

    @Test
    public void aRefusedWithdrawalKeepsTheForm() throws Exception {
        // The withdrawal answer is overridden with code 7001 and a message, a refusal the screen
        // must toast.
        Server.answer(HOST, "/tax_sys/record/applyWithdrawal", "{\"code\":\"7001\",\"msg\":\"验证码已过期\",\"data\":null}");
        MainActivity main = TaxStart.loginAs("4", "1");
        TaxStart.tap(main, "提现");
        RewardWithdrawActivity withdraw = follow(main, RewardWithdrawActivity.class);
        waitForText(withdraw, "中国工商银行(3334)");
        type(withdraw, R.id.input_withdraw_money, "100");
        type(withdraw, R.id.et_identifying_code, "111111");
        TaxStart.allowToasts();
        TaxStart.tap(withdraw, "确认提现");
        Server.waitFor(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the success panel hidden and the continue panel visible, so the form
        // stays usable.
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_withdraw_success).getVisibility());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_withdraw_goon).getVisibility());
    }

    @Test
    public void aChannelOpensAnEnterpriseAndUploadsItsAgreement() throws Exception {
        MainActivity main = TaxStart.loginAs("2", "1");
        // On a channel account the enterprise list icon opens the channel's list, whose rows show
        // the region, the join date and the tax sum.
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_company_list);
        ChannelBusinessListActivity list = follow(main, ChannelBusinessListActivity.class);
        waitForText(list, "上海明远科技有限公司");
        List<String> shown = texts(list.findViewById(R.id.rv_list));
        assertTrue(shown.toString(), shown.contains("上海市浦东新区") && shown.contains("2019.08.15号入驻") && shown.contains("9600.00"));
        // Tapping a company opens its detail, which requests that company's data by user id.
        Views.tap(list.findViewById(R.id.rv_list), "上海明远科技有限公司");
        final BusinessDetailActivity detail = follow(list, BusinessDetailActivity.class);
        waitForText(detail, "2019-08-15入驻");
        assertEquals("上海崇明园区", text(detail, R.id.tv_settled_in_area));
        assertEquals("周明", text(detail, R.id.tv_contact_person));
        assertEquals("6%", text(detail, R.id.tv_zzs_percent));
        assertEquals("2.5%", text(detail, R.id.tv_sds_percent));
        assertEquals("9600.00", text(detail, R.id.tv_ljjs));
        // The contract link appears with the contract answer. The monthly totals are awaited
        // through their reward sum.
        waitForText(detail, "[企业-渠道]合同");
        Server.waitFor(() -> "480.00".equals(text(detail, R.id.tv_total_jle)));
        // the months: 4000.00 + 5600.00 tax, 200.00 + 280.00 rewards
        assertEquals("9600.00", text(detail, R.id.tv_total_jse));
        assertEquals("480.00", text(detail, R.id.tv_total_jle));
        List<String> sent = Server.requests("POST " + API + "tax_sys/user/details/");
        // The details request carries the picked enterprise's userId.
        assertTrue(sent.get(sent.size() - 1).contains("\"userId\":\"5001\""));

        // a year with no monthly rewards shows an empty chart, not the last year's
        final android.webkit.WebView chart = (android.webkit.WebView) detail.findViewById(R.id.webview_reward);
        // The first load has two months, so the chart points are 1 and 2.
        assertTrue(shadowOf(chart).getLastLoadedUrl().contains("yAxis=[1, 2]"));
        // Reads the stub details answer from disk as UTF-8, under the basedir system property or
        // else the working directory.
        String details = new String(java.nio.file.Files.readAllBytes(new File(System.getProperty("basedir", "."),
                "stubs/server/data/api.example/tax_sys/user/details.json").toPath()), "UTF-8");
        // Replaces the first rewardList array with an empty one. The pattern stops at the first ],
        // so it works only while that list holds no nested arrays.
        Server.answer(HOST, "/tax_sys/user/details", details.replaceFirst("\"rewardList\":\\[[^\\]]*\\]", "\"rewardList\":[]"));
        // Tapping the shown year opens a dialog. Confirming it requests the details again, and the
        // chart must then load with both axes empty.
        TaxStart.tap(detail, text(detail, R.id.tv_chart_year));
        Views.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Server.waitFor(() -> shadowOf(chart).getLastLoadedUrl().endsWith("yAxis=[]&xAxis=[]"));

        TaxStart.tap(detail, "[企业-渠道]合同");
        UploadAgreementActivity upload = follow(detail, UploadAgreementActivity.class);
        // Confirming without a new photo uploads the contract URLs already held, joined by a
        // comma, for this enterprise. The screen then finishes.
        TaxStart.tap(upload, "确认");
        Server.waitFor(() -> upload.isFinishing());
        List<String> uploads = Server.requests("POST " + API + "tax_sys/user/uploadContract/");
        assertTrue(uploads.get(uploads.size() - 1), uploads.get(uploads.size() - 1).contains(
                "\"content\":\"http://img-bucket.oss-cn-shanghai.example/contract/71a.png,http://img-bucket.oss-cn-shanghai.example/contract/71b.png\""));
        assertTrue(uploads.get(uploads.size() - 1).contains("\"userId\":\"5001\""));

        // a contract of another type is only shown
        TaxStart.tap(detail, "[企业-平台]合同");
        // A contract of another type opens the agreement viewer instead, with one item in its
        // list.
        MyAgreementActivity show = follow(detail, MyAgreementActivity.class);
        assertEquals(1, ((RecyclerView) show.findViewById(R.id.rv_agreement)).getAdapter().getItemCount());
    }

    @Test
    public void aPickedAgreementPhotoGoesToTheOssStandInBeforeTheUpload() throws Exception {
        // Only the login is needed here; the upload screen is started directly with a content URL
        // and a businessId as extras.
        TaxStart.loginAs("2", "1");
        // as the enterprise detail opens it for a channel's main account
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UploadAgreementActivity.class)
                .putExtra("content", "http://img-bucket.oss-cn-shanghai.example/contract/71a.png").putExtra("businessId", "5001");
        // setup() takes the activity through create, start and resume, so it can be tapped.
        UploadAgreementActivity upload = Robolectric.buildActivity(UploadAgreementActivity.class, open).setup().get();
        // + starts an activity for a result, and the recorded start must target ImageGridActivity.
        TaxStart.tap(upload, "+");
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());

        // A real 40 x 40 PNG in the cache directory gives the upload a readable file at the picked
        // path.
        File picture = new File(upload.getCacheDir(), "contract.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Hands the picked item back to the screen with RESULT_CODE_ITEMS and the list under
        // extra_result_items.
        shadowOf(upload).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra("extra_result_items", picked));
        final String sent = "POST " + API + "tax_sys/user/uploadContract/";
        // Counting first lets the check below read exactly the first upload recorded after this
        // tap.
        final int before = Server.requests(sent).size();
        TaxStart.tap(upload, "确认");
        Server.waitFor(() -> Server.requests(sent).size() > before);
        String request = Server.requests(sent).get(before);
        // The content must keep the existing URL and then add a new URL whose file name is 32 word
        // characters plus .jpg. That name is captured.
        Matcher content = Pattern.compile("\"content\":\"http://img-bucket\\.oss-cn-shanghai\\.example/contract/71a\\.png,"
                + "http://img-bucket\\.oss\\.example/(\\w{32}\\.jpg)\"").matcher(request);
        assertTrue(request, content.find());
        // Exactly one PUT of that object name was recorded for the object store host.
        assertEquals(1, Server.requests("PUT http://img-raltadex-cn.oss-cn-shanghai.aliyuncs.com/" + content.group(1) + " ").size());
        Server.waitFor(() -> upload.isFinishing());
    }

    @Test
    public void aPartnerSeesTheEnterprisesOfItsTeam() throws Exception {
        MainActivity main = TaxStart.loginAs("4", "1");
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_company_list);
        PartnerBusinessListActivity list = follow(main, PartnerBusinessListActivity.class);
        waitForText(list, "苏州恒通贸易有限公司");
        List<String> sent = Server.requests("POST " + API + "tax_sys/user/developEnterpriseList/");
        // The first list request goes out with an empty agentId.
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("\"agentId\":\"\""));
        TaxStart.tap(list, "渠道");
        // Idling runs what the 渠道 tab switch queued on the main looper before the wait for a new
        // list request.
        idle();
        Server.waitFor(() -> Server.requests("POST " + API + "tax_sys/user/developEnterpriseList/").size() > sent.size());
        List<String> after = Server.requests("POST " + API + "tax_sys/user/developEnterpriseList/");
        // The newest list request must filter by channelId 1.
        assertTrue(after.get(after.size() - 1), after.get(after.size() - 1).contains("\"channelId\":\"1\""));
    }

    @Test
    public void aChannelPartnerWithdrawsTheAdvancePayment() throws Exception {
        MainActivity main = TaxStart.loginAs("6", "1");
        // This account sees the advance payment icon and not the invite icon.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_advance_payment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_inviting_detail).getVisibility());
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_advance_payment);
        final AdvancePaymentWithdrawActivity advance = follow(main, AdvancePaymentWithdrawActivity.class);
        waitForText(advance, "中国工商银行(3334)");
        // The funds answer is awaited on its own after the card answer.
        Server.waitFor(() -> "2500.00".equals(text(advance, R.id.tv_withdrawableFunds)));
        assertEquals("3800.00", text(advance, R.id.tv_totalFunds));
        // 全部提现 fills the full 2500.00, which goes out in cents as 250000.0.
        TaxStart.tap(advance, "全部提现");
        type(advance, R.id.et_identifying_code, "135790");
        TaxStart.tap(advance, "确认提现");
        Server.waitFor(() -> advance.findViewById(R.id.ll_withdraw_success).getVisibility() == View.VISIBLE);
        // One encrypted advance request went out, to a path with no trailing slash.
        List<String> sent = TaxStart.sentEncrypted("mms/permit/applyAdvance");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"withdrawalMoney\":250000.0") && sent.get(0).contains("\"code\":\"135790\""));

        // Reopening the advance screen leads through 明细 to the records, whose list shows a payout
        // time to the minute.
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_advance_payment);
        AdvancePaymentWithdrawActivity again = follow(main, AdvancePaymentWithdrawActivity.class);
        waitForText(again, "中国工商银行(3334)");
        TaxStart.tap(again, "明细");
        AdvancePaymentRecordActivity records = follow(again, AdvancePaymentRecordActivity.class);
        waitForText(records, "已打款");
        assertTrue(texts(records.findViewById(R.id.rv_advancepayment_record)).contains("2020.05.06 11:20"));
    }

    @Test
    public void withoutABankCardTheAdvanceScreenOffersToBindOne() throws Exception {
        // The card list answer has null data. The advance screen must then offer to bind a card
        // and hide both the confirm button and the card section.
        Server.answer(HOST, "/tax_sys/bankCard/cardList", "{\"code\":\"200\",\"msg\":\"\",\"data\":null}");
        MainActivity main = TaxStart.loginAs("7", "1");
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_advance_payment);
        final AdvancePaymentWithdrawActivity advance = follow(main, AdvancePaymentWithdrawActivity.class);
        Server.waitFor(() -> advance.findViewById(R.id.ll_bind_bank_card).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, advance.findViewById(R.id.tv_confirm_withdraw).getVisibility());
        assertEquals(View.GONE, advance.findViewById(R.id.sl_bank_card_withdraw).getVisibility());
    }

    @Test
    public void anEnterpriseOpensItsOwnDetail() throws Exception {
        // This account opens its own detail from the main tab. Its title bar shows its own company
        // name, iv_zkqy is visible and the agreement block is hidden.
        MainActivity main = TaxStart.loginAs("3", "1");
        Views.tapArt(main.getWindow().getDecorView(), R.id.iv_company_detail_zkqy);
        BusinessDetailActivity detail = follow(main, BusinessDetailActivity.class);
        waitForText(detail, "2019-08-15入驻");
        assertTrue(texts(detail.mTabTitleBar).contains("上海汇达企业服务有限公司"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_zkqy).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_agreement).getVisibility());
        List<String> sent = Server.requests("POST " + API + "tax_sys/user/details/");
        // The details request carries this account's own userId.
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("\"userId\":\"1001\""));
    }
}

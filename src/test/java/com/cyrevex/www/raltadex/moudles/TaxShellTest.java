/*
 * Robolectric tests of the app from login to the main shell: SMS code login with stored user info,
 * login input checks and a refused code, the version check dialog, the 智造谷 tab's web page, the
 * home dashboard and rankings for each role, and the my tab rows for each role. Tests either build
 * LoginActivity directly or start from TaxStart.loginAs. They then poll Server.waitFor until the
 * screen or the request log shows the answers. Server.reset before each test keeps answers
 * replaced by Server.answer from one test out of the next. Request counts are taken before an
 * action, so exact increments can be asserted.
 */
package com.cyrevex.www.raltadex.moudles;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.help.UserInfoHelp;
import com.cyrevex.www.raltadex.moudles.intelligentmanufacturingvalley.ZzgActivity;
import com.cyrevex.www.raltadex.moudles.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.cyrevex.www.raltadex.moudles.TaxStart.HOST;
import static com.cyrevex.www.raltadex.moudles.TaxStart.text;
import static com.cyrevex.www.raltadex.moudles.TaxStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tax version from its start: SMS login, the main shell and its version check, the home
 * dashboard with its rankings and the my tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TaxShellTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        TaxStart.allowToasts();
    }

    @After
    public void settle() throws Exception {
        TaxStart.settle();
    }

    @Test
    public void aUserGetsACodeLogsInAndLandsOnTheShell() throws Exception {
        // Clears both the stored "user_info" preferences and the application's in-memory copy, so
        // the login starts logged out; both stores are read back below.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        TaxaSystemApplication.clearUserInfo();
        // The request log may already hold requests, so counts are taken first and later compared
        // as +1.
        int sms = Server.requests("GET http://" + HOST + ":8083/login/sms/").size();
        int logins = Server.requests("POST http://" + HOST + ":8083/tax_sys/user/codeLogin/").size();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800138000");
        TaxStart.tap(login, "发送验证码");
        Server.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        List<String> codes = Server.requests("GET http://" + HOST + ":8083/login/sms/");
        assertEquals(sms + 1, codes.size());
        // The code is requested by GET, with the phone as the account query parameter.
        assertTrue(codes.get(codes.size() - 1), codes.get(codes.size() - 1).contains("account=13800138000"));

        type(login, R.id.et_identifying_code, "654321");
        TaxStart.tap(login, "登录");
        Server.waitFor(() -> login.isFinishing());

        List<String> sent = Server.requests("POST http://" + HOST + ":8083/tax_sys/user/codeLogin/");
        assertEquals(logins + 1, sent.size());
        assertTrue(sent.get(sent.size() - 1).contains("\"mobileNumber\":\"13800138000\""));
        assertTrue(sent.get(sent.size() - 1).contains("\"code\":\"654321\""));
        // The committed answer is stored and read back by every tax screen.
        assertEquals("tk-1001", UserInfoHelp.getUserInfo(login).token);
        assertEquals("4", TaxaSystemApplication.getUserInfo().userType);
        // The login screen finishes and starts the main shell.
        MainActivity main = TaxStart.follow(login, MainActivity.class);
        // A returning user finds the phone filled in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138000", text(again, R.id.et_phone));
        // Building a second login screen does not finish the main shell.
        assertFalse(main.isFinishing());
    }

    @Test
    public void anInvalidPhoneOrAMissingCodeSendsNothing() throws Exception {
        int logins = Server.requests("POST http://" + HOST + ":8083/tax_sys/user/codeLogin/").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits fail the phone check before the code is looked at.
        type(login, R.id.et_phone, "1380013");
        type(login, R.id.et_identifying_code, "123456");
        TaxStart.tap(login, "登录");
        assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());

        TaxStart.allowToasts();
        // The login button takes the next click 1.5 s after the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        type(login, R.id.et_phone, "13800138000");
        // A single space is rejected like an empty code.
        type(login, R.id.et_identifying_code, " ");
        TaxStart.tap(login, "登录");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Neither tap sent a login request, and the screen stays open.
        assertEquals(logins, Server.requests("POST http://" + HOST + ":8083/tax_sys/user/codeLogin/").size());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRefusedCodeKeepsTheUserOnTheLoginScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        TaxaSystemApplication.clearUserInfo();
        // A code other than "200" is refused; its msg "验证码错误" is what the screen shows.
        Server.answer(HOST, "/tax_sys/user/codeLogin", "{\"code\":\"9001\",\"msg\":\"验证码错误\",\"data\":null}");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_identifying_code, "000000");
        TaxStart.tap(login, "登录");
        Server.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login starts no activity and stores no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserInfoHelp.getUserInfo(login).token);
    }

    @Test
    public void aNewerVersionIsOfferedAndTheZzgTabOpensItsPage() throws Exception {
        // Answers with version 9.1.0 and isForce "0", so the update dialog is expected.
        Server.answer(HOST, "/tax_sys/version/versionDetails", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"versionNum\":\"9.1.0\","
                + "\"versionDesc\":\"修复若干问题\",\"downloadUrl\":\"http://tax.portal.example/app/tax.apk\",\"isForce\":\"0\"}}");
        MainActivity main = TaxStart.loginAs("4", "1");
        Server.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title is the prefix "发现新版本" plus the version number, and its message is
        // versionDesc.
        assertEquals("发现新版本 9.1.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
        Views.tap(dialog.getWindow().getDecorView(), "立即更新");
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping update starts an activity whose data is the downloadUrl from the answer.
        assertEquals("http://tax.portal.example/app/tax.apk", shadowOf(main).getNextStartedActivity().getDataString());

        TaxStart.tap(main, "智造谷");
        ZzgActivity zzg = TaxStart.follow(main, ZzgActivity.class);
        // The tab opens a screen whose web view has loaded this page URL.
        assertEquals("http://tax.portal.example/h5/#/zzg",
                shadowOf((android.webkit.WebView) zzg.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theVersionCheckSendsTheManifestsVersion() throws Exception {
        // The key ends at "versionNum=" so it matches a check request whatever version it carries.
        String check = "GET http://" + HOST + ":8083/tax_sys/version/versionDetails/?versionType=1&versionNum=";
        int before = Server.requests(check).size();
        TaxStart.loginAs("4", "1");
        Server.waitFor(() -> Server.requests(check).size() > before);
        // The first check after login sends versionNum=1.0, the app's version name in this build.
        assertEquals(check + "1.0", Server.requests(check).get(before));
    }

    @Test
    public void aPartnerSeesTheDashboardAndSwitchesRankings() throws Exception {
        final MainActivity main = TaxStart.loginAs("4", "1");
        // The figures come from several requests, so each one is polled separately before plain
        // reads.
        Server.waitFor(() -> "1234.50".equals(text(main, R.id.tv_withdraw_money)));
        Server.waitFor(() -> TaxStart.texts(main.findViewById(R.id.fl_rank)).contains("王强"));
        Server.waitFor(() -> "12".equals(text(main, R.id.tv_accept_count)) && "3800.00".equals(text(main, R.id.tv_syjs)));
        assertEquals("12", text(main, R.id.tv_accept_count));
        assertEquals("8600.00", text(main, R.id.tv_bndjl));
        assertEquals("45200.00", text(main, R.id.tv_bndjs));
        assertEquals("720.00", text(main, R.id.tv_syjl));
        assertEquals("3800.00", text(main, R.id.tv_syjs));
        List<String> rank = TaxStart.texts(main.findViewById(R.id.fl_rank));
        assertTrue(rank.toString(), rank.contains("纳税额排名"));
        assertTrue(rank.toString(), rank.contains("5"));
        assertTrue(rank.toString(), rank.contains("4500.00"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_inviting_detail).getVisibility());
        // For user type 4 the invite detail icon is shown and the advance payment icon is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_advance_payment).getVisibility());

        int before = Server.requests("POST http://" + HOST + ":8083/tax_sys/incentive/personalRanking/").size();
        TaxStart.tap(main, "个人排名");
        // Tapping personal ranking sends one ranking request.
        Server.waitFor(() -> Server.requests("POST http://" + HOST + ":8083/tax_sys/incentive/personalRanking/").size() > before);
        // The personal list is the shown one of the two in fl_rank.
        TaxStart.tap(main, "开票额");
        Server.waitFor(() -> Server.requests("POST http://" + HOST + ":8083/tax_sys/incentive/personalRanking/").size() > before + 1);
        List<String> sent = Server.requests("POST http://" + HOST + ":8083/tax_sys/incentive/personalRanking/");
        assertTrue(sent.get(before), sent.get(before).contains("\"rankStatus\":1") && sent.get(before).contains("\"rankType\":1"));
        // Both requests have rankStatus 1; rankType is 1 first and 2 after tapping 开票额.
        assertTrue(sent.get(before + 1), sent.get(before + 1).contains("\"rankStatus\":1") && sent.get(before + 1).contains("\"rankType\":2"));
    }

    @Test
    public void aFailedDashboardRequestIsReported() throws Exception {
        // The capital request fails with code "500", and its msg is expected as a toast.
        Server.answer(HOST, "/tax_sys/funds/capitalMsg", "{\"code\":\"500\",\"msg\":\"资金服务不可用\",\"data\":null}");
        final MainActivity main = TaxStart.loginAs("3", "1");
        TaxStart.allowToasts();
        Server.waitFor(() -> "资金服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        // An enterprise gets its own shortcuts and no rankings.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_zkqy_common_functions).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_check_more).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_rank).getVisibility());
    }

    @Test
    public void theMyTabShowsTheUserAndTheRowsOfTheRole() throws Exception {
        MainActivity main = TaxStart.loginAs("4", "1");
        TaxStart.tap(main, "我的");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海汇达企业服务有限公司", text(main, R.id.tv_company_name));
        // For user type 4 the date field shows "负责人", and both subordinate rows are visible.
        assertEquals("负责人", text(main, R.id.tv_date));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_branch_business_manager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_branch_business_partner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_agent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_child_account).getVisibility());

        // A second login in the same test, as user type 2, shows a date with "入驻" appended and the
        // agent and child account rows.
        MainActivity channel = TaxStart.loginAs("2", "1");
        TaxStart.tap(channel, "我的");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2019-05-20入驻", text(channel, R.id.tv_date));
        assertEquals(View.VISIBLE, channel.findViewById(R.id.ll_my_agent).getVisibility());
        assertEquals(View.VISIBLE, channel.findViewById(R.id.ll_my_child_account).getVisibility());
        assertEquals(View.GONE, channel.findViewById(R.id.ll_branch_business_manager).getVisibility());
    }
}

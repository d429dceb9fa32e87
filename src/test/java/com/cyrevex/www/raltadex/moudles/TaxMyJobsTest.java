/*
 * Robolectric tests that drive the my tab of the main screen and the screens it opens: bank card
 * lookup, change and first binding, phone change, logout and logo upload in settings, agreements,
 * the agent, child accounts and subordinates. Each test logs in through TaxStart.loginAs with a
 * user type and an account type, opens the tab, taps views by their label and follows the activity
 * that was started. It then polls with Server.waitFor until the screen or the request log shows
 * the answer. Server.answer replaces the body of one endpoint before login, so the screen under
 * test reads that body. Requests are read back as "METHOD url" strings, and encrypted bodies
 * through TaxStart.sentEncrypted.
 */
package com.cyrevex.www.raltadex.moudles;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.help.UserInfoHelp;
import com.cyrevex.www.raltadex.moudles.homepage.activity.BindBankCardActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.MyBankCardInfoActivity;
import com.cyrevex.www.raltadex.moudles.login.LoginActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.ModifyPhoneActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MyAgentActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MyAgreementActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MyChildAccountActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MySetActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.PartnerBranchBusinessManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cyrevex.www.raltadex.moudles.TaxStart.HOST;
import static com.cyrevex.www.raltadex.moudles.TaxStart.follow;
import static com.cyrevex.www.raltadex.moudles.TaxStart.text;
import static com.cyrevex.www.raltadex.moudles.TaxStart.texts;
import static com.cyrevex.www.raltadex.moudles.TaxStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the tax my tab: the bank card, settings with the phone change and logout, my
 * agreements, my agent, child accounts and subordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TaxMyJobsTest {

    /**
     * Base of every tax service request checked here, on port 8083 of TaxStart.HOST. Request keys
     * are built as a method, a space and this base plus a path, e.g. "GET " + API + "logout".
     */
    private static final String API = "http://" + HOST + ":8083/";

    /**
     * Runs before each test, so answers replaced by Server.answer and log lines from an earlier
     * test do not leak into the next one.
     */
    @Before
    public void setUp() throws Exception {
        Server.reset();
        TaxStart.allowToasts();
        ShadowLog.clear();
    }

    @After
    public void settle() throws Exception {
        TaxStart.settle();
    }

    /**
     * Tests pass "2","1" for a main account and "2","2" for a child account. Idling the main
     * looper runs the tab switch and the view updates it posted before the caller reads the tab's
     * views.
     */
    private static MainActivity myTab(String userType, String acountType) throws Exception {
        MainActivity main = TaxStart.loginAs(userType, acountType);
        TaxStart.tap(main, "我的");
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * List.contains compares whole strings, so text must equal the full text of one view. For
     * example, "账号名称 财务小王" must include its label prefix.
     */
    private static void waitForText(final Activity screen, final String text) throws Exception {
        Server.waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void aUserSeesItsCardAndChangesIt() throws Exception {
        // A main account of user type 2 that already has a card: the detail screen, then the
        // change form.
        MainActivity main = myTab("2", "1");
        TaxStart.tap(main, "我的银行卡");
        MyBankCardInfoActivity card = follow(main, MyBankCardInfoActivity.class);
        // The card number appears only once the card request is answered, so this wait must come
        // before the bank and name are read.
        waitForText(card, "6222021001112223334");
        assertEquals("中国工商银行", text(card, R.id.tv_belong_bank));
        assertEquals("张伟", text(card, R.id.tv_name));
        assertEquals(View.GONE, card.findViewById(R.id.ll_no_bank_card_info).getVisibility());
        // Only the most recent detail GET is checked. It must ask for card 31, the same id that
        // the change body carries below.
        List<String> asked = Server.requests("GET " + API + "tax_sys/bankCard/cardMsg/");
        assertTrue(asked.get(asked.size() - 1).contains("bankCardId=31"));

        TaxStart.tap(card, "更换银行卡");
        BindBankCardActivity change = follow(card, BindBankCardActivity.class);
        // When it opens from an existing card, the bind screen relabels its button and prefills
        // the current number.
        assertEquals("确认修改", text(change, R.id.tv_confirm_add));
        assertEquals("6222021001112223334", text(change, R.id.et_bank_card_id));
        // a new number: its bank is looked up 1.5 s after the typing stops
        type(change, R.id.et_bank_card_id, "6225880011223344");
        // idleFor advances the looper clock 1600 ms, past the 1.5 s delay (1600 > 1500), so the
        // delayed bank lookup fires. The wait below then covers the server's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Server.waitFor(() -> "招商银行".equals(text(change, R.id.et_belong_bank)));
        type(change, R.id.et_identifying_code, "112233");
        TaxStart.tap(change, "确认修改");
        // The change screen finishes only after the card request has been answered.
        Server.waitFor(() -> change.isFinishing());
        List<String> sent = TaxStart.sentEncrypted("tax_sys/bankCard/card/");
        // Exactly one encrypted body must reach the card endpoint. It holds the old id, the new
        // number, the bank found by the lookup and the unchanged holder name.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"bankCardId\":\"31\"") && sent.get(0).contains("\"bankCardNumber\":\"6225880011223344\"")
                && sent.get(0).contains("\"parentBanks\":\"招商银行\"") && sent.get(0).contains("\"fullName\":\"张伟\""));
        // The card was sent as a PUT, so it updates card 31 rather than adding a second card.
        assertFalse(Server.requests("PUT " + API + "tax_sys/bankCard/card/").isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
    }

    @Test
    public void withoutACardTheFormChecksItsFields() throws Exception {
        // With null card list data the screen shows its empty form in place of the card details.
        Server.answer(HOST, "/tax_sys/bankCard/cardList", "{\"code\":\"200\",\"msg\":\"\",\"data\":null}");
        MainActivity main = myTab("3", "1");
        TaxStart.tap(main, "我的银行卡");
        final MyBankCardInfoActivity card = follow(main, MyBankCardInfoActivity.class);
        Server.waitFor(() -> card.findViewById(R.id.ll_no_bank_card_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.ll_have_bank_card_info).getVisibility());
        // an enterprise binds a card in its own name
        assertEquals("上海汇达企业服务有限公司", text(card, R.id.et_name));
        // The name field is filled from the account and disabled, so it cannot be edited.
        assertFalse(card.findViewById(R.id.et_name).isEnabled());
        TaxStart.allowToasts();
        TaxStart.tap(card, "确认添加");
        // The number is checked first. Only after the number and bank are filled does the next tap
        // stop at the missing code.
        assertEquals("请输入提款账号", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_bank_card_id, "6225880011223344");
        type(card, R.id.et_belong_bank, "招商银行");
        TaxStart.allowToasts();
        TaxStart.tap(card, "确认添加");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Neither failed tap sent any body to the card endpoint.
        assertTrue(TaxStart.sentEncrypted("tax_sys/bankCard/card/").isEmpty());
    }

    @Test
    public void aPartnerWithoutACardBindsOneInPlace() throws Exception {
        // User type 5 binds from the same empty form, this time with an editable name.
        Server.answer(HOST, "/tax_sys/bankCard/cardList", "{\"code\":\"200\",\"msg\":\"\",\"data\":null}");
        MainActivity main = myTab("5", "1");
        TaxStart.tap(main, "我的银行卡");
        final MyBankCardInfoActivity card = follow(main, MyBankCardInfoActivity.class);
        Server.waitFor(() -> card.findViewById(R.id.ll_no_bank_card_info).getVisibility() == View.VISIBLE);
        // The phone is shown masked, keeping the first three and last four digits of 13800138000,
        // the number sent in full below.
        assertEquals("138****8000", text(card, R.id.tv_phone));
        type(card, R.id.et_bank_card_id, "6225880011223344");
        type(card, R.id.et_name, "李娜");
        type(card, R.id.et_belong_bank, "招商银行");
        TaxStart.allowToasts();
        TaxStart.tap(card, "发送验证码");
        // The code has to be requested before confirming; the toast marks the send request as
        // answered.
        Server.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(card, R.id.et_identifying_code, "556677");
        TaxStart.tap(card, "确认添加");
        Server.waitFor(() -> card.isFinishing());
        List<String> sent = TaxStart.sentEncrypted("tax_sys/bankCard/card/");
        assertEquals(1, sent.size());
        // The body carries the unmasked phone and the typed code next to the card fields.
        assertTrue(sent.get(0), sent.get(0).contains("\"bankCardNumber\":\"6225880011223344\"") && sent.get(0).contains("\"fullName\":\"李娜\"")
                && sent.get(0).contains("\"parentBanks\":\"招商银行\"") && sent.get(0).contains("\"mobileNumber\":\"13800138000\"")
                && sent.get(0).contains("\"code\":\"556677\""));
    }

    @Test
    public void aUserChangesItsPhoneAndLogsOut() throws Exception {
        MainActivity main = myTab("2", "1");
        TaxStart.tap(main, "设置");
        MySetActivity set = follow(main, MySetActivity.class);
        assertEquals("13800138000", text(set, R.id.tv_phone));
        TaxStart.tap(set, "修改");
        ModifyPhoneActivity modify = follow(set, ModifyPhoneActivity.class);
        // The new number is typed into the modify screen; the current one was read from settings
        // above.
        type(modify, R.id.et_phone, "13911112222");
        TaxStart.allowToasts();
        TaxStart.tap(modify, "发送验证码");
        Server.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        List<String> sms = Server.requests("POST " + API + "tax_sys/user/sms/");
        // The last SMS request names the new number and type "3", which is the type value sent on
        // this phone change path.
        assertTrue(sms.get(sms.size() - 1), sms.get(sms.size() - 1).contains("\"mobileNumber\":\"13911112222\"") && sms.get(sms.size() - 1).contains("\"type\":\"3\""));
        type(modify, R.id.et_identifying_code, "778899");
        TaxStart.tap(modify, "确认");
        Server.waitFor(() -> modify.isFinishing());
        // The new number must land in both the stored user info and the application's copy.
        assertEquals("13911112222", UserInfoHelp.getUserInfo(set).mobileNumber);
        assertEquals("13911112222", TaxaSystemApplication.getUserInfo().mobileNumber);
        // the settings screen hears the change
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13911112222", text(set, R.id.tv_phone));

        TaxStart.tap(set, "退出登录");
        // The logout confirmation is a popup window, not a dialog, so it is fetched from the
        // application shadow.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.tap(confirm.getContentView(), "确认");
        // A cleared token in the stored user info marks the logout as finished.
        Server.waitFor(() -> UserInfoHelp.getUserInfo(RuntimeEnvironment.getApplication()).token == null);
        assertFalse(Server.requests("GET " + API + "logout").isEmpty());
        // Logout closes both the main screen and settings and starts the login screen.
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMainAccountUploadsANewLogoFromTheAlbum() throws Exception {
        MainActivity main = myTab("2", "1");
        TaxStart.tap(main, "设置");
        final MySetActivity set = follow(main, MySetActivity.class);
        // Both permissions are granted here so the choice popup opens. The next test grants only
        // the camera and gets a dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Views.tapArt(set.getWindow().getDecorView(), R.id.iv_modify_head);
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.tap(choose.getContentView(), "我的照片");
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real 40x40 PNG is written to the cache, so the Uri handed back as the pick result
        // points to a decodable image.
        File picture = new File(set.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final String change = "PUT " + API + "tax_sys/user/repairHead/";
        // The count taken before the result lets get(before) pick the first head change request
        // sent after it.
        final int before = Server.requests(change).size();
        shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Server.waitFor(() -> Server.requests(change).size() > before);
        String sent = Server.requests(change).get(before);
        // Group 1 captures the whole logo URL and group 2 its file name of 32 word characters plus
        // ".jpg". The body must also carry account type 1.
        Matcher logo = Pattern.compile("\"enterpriseLogo\":\"(http://img-bucket\\.oss-cn-shanghai\\.example/(\\w{32}\\.jpg))\"").matcher(sent);
        assertTrue(sent, logo.find() && sent.contains("\"acountType\":\"1\""));
        // the picture went to the OSS stand-in under the same name
        assertEquals(1, Server.requests("PUT http://img-bucket.oss-cn-shanghai.aliyuncs.com/" + logo.group(2) + " ").size());
        final String url = logo.group(1);
        // The stored user info is updated only after the head change is answered, so this is
        // polled and not read at once.
        Server.waitFor(() -> url.equals(UserInfoHelp.getUserInfo(set).enterpriseLogo));
        assertEquals(url, TaxaSystemApplication.getUserInfo().enterpriseLogo);
        // the screen loads the new logo
        Server.waitFor(() -> !Server.requests("GET " + url).isEmpty());
    }

    @Test
    public void withoutCameraAndStoragePermissionsTheLogoTapLeadsToTheAppSettings() throws Exception {
        MainActivity main = myTab("2", "1");
        TaxStart.tap(main, "设置");
        MySetActivity set = follow(main, MySetActivity.class);
        // Only the camera is granted; the storage permission is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Views.tapArt(set.getWindow().getDecorView(), R.id.iv_modify_head);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请去应用权限里面开启拍照权限和存储权限", shadowOf(ask).getTitle().toString());
        // With a permission missing, no choice popup opens; only the dialog appears.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        Views.tap(ask.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(set).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Confirming opens this app's details page in system settings, addressed by a "package:"
        // Uri.
        assertEquals("package:" + set.getPackageName(), settings.getDataString());
    }

    @Test
    public void anInvalidNewPhoneSendsNoCode() throws Exception {
        MainActivity main = myTab("2", "1");
        TaxStart.tap(main, "设置");
        MySetActivity set = follow(main, MySetActivity.class);
        TaxStart.tap(set, "修改");
        ModifyPhoneActivity modify = follow(set, ModifyPhoneActivity.class);
        int before = Server.requests("POST " + API + "tax_sys/user/sms/").size();
        // Ten digits beginning with 2 fail the phone check.
        type(modify, R.id.et_phone, "2391111222");
        TaxStart.allowToasts();
        TaxStart.tap(modify, "发送验证码");
        assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
        // The phone is checked before any SMS request, so the count is unchanged.
        assertEquals(before, Server.requests("POST " + API + "tax_sys/user/sms/").size());
    }

    @Test
    public void aChildAccountMayNotChangeTheLogoOrThePhone() throws Exception {
        // Account type "2" is a child account: the second row of the tab is hidden and settings
        // hides its modify link.
        MainActivity main = myTab("2", "2");
        assertEquals(View.GONE, main.findViewById(R.id.ll_second_line).getVisibility());
        TaxStart.tap(main, "设置");
        MySetActivity set = follow(main, MySetActivity.class);
        assertEquals(View.GONE, set.findViewById(R.id.tv_modify).getVisibility());
        TaxStart.allowToasts();
        Views.tapArt(set.getWindow().getDecorView(), R.id.iv_modify_head);
        // The head image stays tappable, but a child account only gets a toast and no picker.
        assertEquals("暂无修改权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgreementsOpenInTheImageViewer() throws Exception {
        MainActivity main = myTab("2", "1");
        TaxStart.tap(main, "我的协议");
        MyAgreementActivity agreements = follow(main, MyAgreementActivity.class);
        final RecyclerView grid = (RecyclerView) agreements.findViewById(R.id.rv_agreement);
        // The grid must both hold 3 items and have laid out 3 children, because the tap below
        // needs a real child view.
        Server.waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        assertEquals(View.GONE, agreements.findViewById(R.id.rl_default).getVisibility());
        Views.tapArt(grid.getChildAt(1), R.id.iv_agreement_image);
        ImageShowActivity show = follow(agreements, ImageShowActivity.class);
        // Tapping the child at index 1 opens the viewer on the second of three, shown one-based as
        // "2/3".
        assertEquals("2/3", text(show, R.id.tv_showNum));
    }

    @Test
    public void noAgreementShowsTheEmptyState() throws Exception {
        // An empty data array shows the default layout and hides the list.
        Server.answer(HOST, "/tax_sys/user/contractInfo", "{\"code\":\"200\",\"msg\":\"\",\"data\":[]}");
        MainActivity main = myTab("3", "1");
        TaxStart.tap(main, "我的协议");
        final MyAgreementActivity agreements = follow(main, MyAgreementActivity.class);
        Server.waitFor(() -> agreements.findViewById(R.id.rl_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, agreements.findViewById(R.id.rv_agreement).getVisibility());
    }

    @Test
    public void anEnterpriseSeesItsAgent() throws Exception {
        MainActivity main = myTab("3", "1");
        TaxStart.tap(main, "我的代理人");
        MyAgentActivity agent = follow(main, MyAgentActivity.class);
        waitForText(agent, "陈刚");
        assertEquals("业务员", text(agent, R.id.tv_position));
        assertEquals("13900001111", text(agent, R.id.tv_phone));
        // The two rates are shown with a percent sign appended, e.g. "6%" and "2.5%".
        assertEquals("6%", text(agent, R.id.tv_zzsfsbl_percent));
        assertEquals("2.5%", text(agent, R.id.tv_sdsfsbl_percent));
    }

    @Test
    public void aFailedAgentRequestIsReported() throws Exception {
        // A code of "500" is treated as a failure: its msg is toasted and no agent data is shown.
        Server.answer(HOST, "/tax_sys/user/agentInfo", "{\"code\":\"500\",\"msg\":\"代理人信息获取失败\",\"data\":null}");
        MainActivity main = myTab("3", "1");
        TaxStart.tap(main, "我的代理人");
        TaxStart.allowToasts();
        final MyAgentActivity agent = follow(main, MyAgentActivity.class);
        Server.waitFor(() -> "代理人信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(agent.getWindow().getDecorView()).contains("陈刚"));
    }

    @Test
    public void aMainAccountAddsAndDeletesChildAccounts() throws Exception {
        MainActivity main = myTab("2", "1");
        TaxStart.tap(main, "子账号");
        MyChildAccountActivity accounts = follow(main, MyChildAccountActivity.class);
        waitForText(accounts, "账号名称 财务小王");
        // The list POST count after the first load is taken so that a later reload can be
        // detected.
        int lists = Server.requests("POST " + API + "tax_sys/account/sonAccountList/").size();

        TaxStart.tap(accounts, "添加子账号");
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input_name)).setText("会计小张");
        ((EditText) add.findViewById(R.id.et_input_phone)).setText("13811110003");
        Views.tap(add.getWindow().getDecorView(), "确认");
        // The screen reloads the list after a successful add, so a new list request means the add
        // was answered.
        Server.waitFor(() -> Server.requests("POST " + API + "tax_sys/account/sonAccountList/").size() > lists);
        List<String> added = Server.requests("POST " + API + "tax_sys/account/sonAccount/");
        assertTrue(added.get(added.size() - 1), added.get(added.size() - 1).contains("\"name\":\"会计小张\"")
                && added.get(added.size() - 1).contains("\"account\":\"13811110003\""));

        // The delete icon is found through the row that holds the account's label text, not by
        // position.
        Views.tapArt(Views.row(Views.withText(accounts.findViewById(R.id.rv_list), "账号名称 出纳小李")), R.id.iv_delete);
        // the dialog binds its buttons once it is shown
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message names the account taken from the row.
        assertEquals("确认删除出纳小李子账号?", shadowOf(sure).getMessage().toString());
        Views.tap(sure.getWindow().getDecorView(), "确定");
        Server.waitFor(() -> !Server.requests("DELETE " + API + "tax_sys/account/sonAccount/").isEmpty());
        List<String> deleted = Server.requests("DELETE " + API + "tax_sys/account/sonAccount/");
        // The DELETE body carries the id of the tapped row, 92.
        assertTrue(deleted.get(deleted.size() - 1), deleted.get(deleted.size() - 1).contains("\"id\":\"92\""));
    }

    @Test
    public void aChildAccountWithAnInvalidPhoneIsNotAdded() throws Exception {
        MainActivity main = myTab("3", "1");
        TaxStart.tap(main, "子账号");
        MyChildAccountActivity accounts = follow(main, MyChildAccountActivity.class);
        int before = Server.requests("POST " + API + "tax_sys/account/sonAccount/").size();
        TaxStart.tap(accounts, "添加子账号");
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input_name)).setText("会计小张");
        ((EditText) add.findViewById(R.id.et_input_phone)).setText("1381111");
        TaxStart.allowToasts();
        Views.tap(add.getWindow().getDecorView(), "确认");
        assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
        // The add dialog stays open after the failed check, so the input can be corrected.
        assertTrue(add.isShowing());
        assertEquals(before, Server.requests("POST " + API + "tax_sys/account/sonAccount/").size());
    }

    @Test
    public void noSubordinateShowsTheEmptyState() throws Exception {
        // A resultCount of "0" with an empty list shows the default view and hides the list.
        Server.answer(HOST, "/tax_sys/user/lowerList", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"resultCount\":\"0\",\"resultList\":[]}}");
        MainActivity main = myTab("4", "1");
        TaxStart.tap(main, "下属业务员");
        final PartnerBranchBusinessManagerActivity people = follow(main, PartnerBranchBusinessManagerActivity.class);
        Server.waitFor(() -> people.findViewById(R.id.sl_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, people.findViewById(R.id.sl_list).getVisibility());
    }

    @Test
    public void aLeaderListsItsSalespeopleAndPartners() throws Exception {
        MainActivity main = myTab("4", "1");
        TaxStart.tap(main, "下属业务员");
        PartnerBranchBusinessManagerActivity people = follow(main, PartnerBranchBusinessManagerActivity.class);
        waitForText(people, "陈刚");
        // Both subordinate lists use the same activity, and the title bar tells them apart.
        assertTrue(texts(people.mTabTitleBar).contains("下属业务员"));
        List<String> shown = texts(people.findViewById(R.id.rv_list));
        // shown.contains matches whole view texts, e.g. the amount "88000.00" and the count "6"
        // exactly.
        assertTrue(shown.toString(), shown.contains("88000.00") && shown.contains("联系方式 13900002222") && shown.contains("6"));
        List<String> sent = Server.requests("POST " + API + "tax_sys/user/lowerList/");
        // Type "1" asks for salespeople and type "2" below asks for partners; both use the same
        // endpoint.
        assertTrue(sent.get(sent.size() - 1).contains("\"type\":\"1\""));

        TaxStart.tap(main, "下属合伙人");
        PartnerBranchBusinessManagerActivity partners = follow(main, PartnerBranchBusinessManagerActivity.class);
        waitForText(partners, "刘洋");
        assertTrue(texts(partners.mTabTitleBar).contains("下属合伙人"));
        sent = Server.requests("POST " + API + "tax_sys/user/lowerList/");
        assertTrue(sent.get(sent.size() - 1).contains("\"type\":\"2\""));
    }
}

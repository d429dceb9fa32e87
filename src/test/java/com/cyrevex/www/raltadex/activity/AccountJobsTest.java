/*
 * Drives a logged-in user's account screens: logout and the update check in settings, changing the
 * phone number and the password, editing nickname and sex, uploading an avatar, and unbinding or
 * binding WeChat. Before each test, logIn resets Server, fills shared preferences with one user's
 * session and registers the same user-info reply on four hosts. Each test then either walks from
 * MainActivity's mine tab or builds its screen directly, and taps controls by their visible text.
 * It checks the started intents, toasts, preferences and the request bodies that Server recorded.
 * Server.waitFor holds the test until a condition becomes true, which covers screens that change
 * only after a reply.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MineTab;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.utils.MD5;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.follow;
import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static com.cyrevex.www.raltadex.activity.RegisterJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and logout, changing the phone number and the password, personal data, each from the
 * mine tab of a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    /**
     * Host whose recorded requests most tests inspect; it is also one of the four hosts that
     * answer /user/info.
     */
    private static final String HOST = "mallapi.shop.example";
    /**
     * One user record with ids, nickname "Zhang", Sex "1" and Company "Acme"; the personal-data
     * test expects Sex and Company to come back unchanged in the saved record.
     */
    private static final String USER_INFO = "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\",\"StoreId\":\"s-29\","
            + "\"UserName\":\"zhang3\",\"MobileNumber\":\"13812345678\",\"UserType\":\"1\",\"UserState\":3,"
            + "\"NickName\":\"Zhang\",\"Sex\":\"1\",\"Company\":\"Acme\",\"UserAccount\":{\"TotalCashIn\":0}}}";

    /**
     * The Robolectric application, fetched again in each setup; it is the context for every
     * SPUtils read and write.
     */
    private Application app;

    /**
     * Runs before every test, so each one starts from the same session and replies.
     */
    @Before
    public void logIn() throws Exception {
        // Reset comes first, so replies and recorded requests from an earlier test cannot leak
        // into this one.
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        RegisterJobTest.forgetFileProviderRoots();
        // Clears the preferences before filling them, so a value left by an earlier test (for
        // example an empty token after logout) is not read back.
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
        SPUtils.put(app, "user_id", "u-17");
        SPUtils.put(app, "user_name", "zhang3");
        SPUtils.put(app, "user_nickname", "Zhang");
        // Sex is stored as an int here; the personal-data test expects 1 to show as "女".
        SPUtils.put(app, "user_sex", 1);
        SPUtils.put(app, "access_token", "tok-81");
        // The category is set so the logout test can check that it survives the logout while the
        // session keys are cleared.
        SPUtils.put(app, "business_category", "c-5");
        // The same reply is registered on every host the screens may ask for /user/info, so the
        // mine tab and personal data load no matter which host they call.
        Server.answer("mallapi.app.example", "/user/info", USER_INFO);
        Server.answer(HOST, "/user/info", USER_INFO);
        Server.answer("api.mall.example", "/user/info", USER_INFO);
        Server.answer("api.shop.example", "/user/info", USER_INFO);
    }

    /** The mine tab of M, and the screen its picture control (art, no word) opens, once the picture shows. */
    private static <T extends Activity> T fromMineTab(int picture, Class<T> type) {
        // A fresh MainActivity taken through setup(), so its mine tab is built before a picture on
        // it is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapPicture(MineTab.tab(main), picture);
        // follow returns the activity started from main, cast to the requested type.
        return follow(main, type);
    }

    /**
     * Returns the content of the most recent popup so a test can tap the buttons inside it; the
     * assertion fails the test if that popup is not showing.
     */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    // settings and logout

    @Test
    public void loggingOutLeavesAVisitorWithTheCategoryAndReopensTheMineTab() throws Exception {
        // Reaches settings through the picture control on the mine tab rather than building
        // SetActivity directly, so the nickname shown is the one the tab passed on.
        SetActivity set = fromMineTab(R.id.img_set, SetActivity.class);
        assertEquals("Zhang", ((TextView) set.findViewById(R.id.tv_user_name)).getText().toString());

        // Logout asks first; nothing changes until 确认 is tapped in the popup.
        Screens.tap(set, "退出登录");
        Views.tap(popup(), "确认");

        // getNextStartedActivity consumes the intent, so it is read only once here.
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra "data" carries 3, which the test name ties to reopening the mine tab; the -1
        // default makes a missing extra fail the check.
        assertEquals(3, next.getIntExtra("data", -1));
        // Phone and token are read back as "", so logout must remove them or blank them; user_type
        // "0" and the kept category make up the visitor state.
        assertEquals("", SPUtils.get(app, "user_phone", ""));
        assertEquals("", SPUtils.get(app, "access_token", ""));
        assertEquals("0", SPUtils.get(app, "user_type", ""));
        assertEquals("c-5", SPUtils.get(app, "business_category", ""));
    }

    @Test
    public void cancellingTheLogoutKeepsTheSession() throws Exception {
        // Built directly, since the cancel path needs no nickname from the mine tab.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Screens.tap(set, "退出登录");
        Views.tap(popup(), "取消");

        // Null means no screen was started after cancelling, and the phone read next shows the
        // session is still there.
        assertEquals(null, shadowOf(set).getNextStartedActivity());
        assertEquals("13812345678", SPUtils.get(app, "user_phone", ""));
    }

    @Test
    public void checkingForUpdatesFirstAsksToAllowInstalls() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        // 检查更新 is a row of the settings ListView, so it is tapped through tapRow and not by button
        // text.
        Screens.tapRow((ListView) set.findViewById(R.id.set_lv), "检查更新");

        Intent next = shadowOf(set).getNextStartedActivity();
        // The first intent is the system screen that lets this app install packages, and its data
        // must be "package:" plus this app's package name.
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        assertEquals("package:" + app.getPackageName(), String.valueOf(next.getData()));
    }

    // changing the phone number and the password

    @Test
    public void aNewPhoneNumberIsConfirmedBySmsAndTheUserLogsInAgainWithIt() throws Exception {
        // The reply texts are not asserted; only ResultCode 0 matters for the flow to continue.
        Server.answer(HOST, "/get/verificationcode", "{\"ResultCode\":0,\"ResultInfo\":\"验证码已发送\"}");
        Server.answer(HOST, "/user/mobilenumber", "{\"ResultCode\":0,\"ResultInfo\":\"修改成功\"}");
        SetActivity set = fromMineTab(R.id.img_set, SetActivity.class);
        Screens.tapRow((ListView) set.findViewById(R.id.set_lv), "账户和安全");
        UserAndSafeActivity safe = follow(set, UserAndSafeActivity.class);
        // The account screen shows the phone number stored in preferences at login.
        assertEquals("13812345678", ((TextView) safe.findViewById(R.id.tv_phone_number)).getText().toString());

        Screens.tap(safe, "修改手机号");
        final ModifyPhoneActivity modify = follow(safe, ModifyPhoneActivity.class);
        type(modify, R.id.et_phoner, "13900001111");
        // Tapped through the decor view because the control sits in the activity's window, not in
        // a ListView.
        Views.tap(modify.getWindow().getDecorView(), "获取验证码");
        // The test takes the code button turning disabled as the sign that the request went out.
        Server.waitFor(() -> !modify.findViewById(R.id.validate_btn).isEnabled());
        // Only the last recorded POST is checked, so earlier requests to the same path cannot
        // break the test.
        List<String> codes = Server.requests("POST http://" + HOST + "/get/verificationcode");
        String code = codes.get(codes.size() - 1);
        // The request carries the new number and VerificationType 2; the body goes into the
        // assertion message so a failure shows what was sent.
        assertTrue(code, code.contains("\"MobileNumber\":\"13900001111\"") && code.contains("\"VerificationType\":2"));

        type(modify, R.id.et_validate, "2468");
        Views.tap(modify.getWindow().getDecorView(), "修改");
        // peekNextStartedActivity leaves the intent in place, so follow below can still take the
        // login screen from it.
        Server.waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        List<String> puts = Server.requests("PUT http://" + HOST + "/user/mobilenumber");
        String put = puts.get(puts.size() - 1);
        // The PUT must carry both the new number and the typed code "2468".
        assertTrue(put, put.contains("\"MobileNumber\":\"13900001111\"") && put.contains("\"VerificationCode\":\"2468\""));
        LoginActivity login = follow(modify, LoginActivity.class);
        // The login screen opens prefilled with the new number, 13900001111, not the old one.
        assertEquals("13900001111", ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void theOldNumberIsNotSentForACode() throws Exception {
        // The count before the tap is compared instead of zero, so the check only proves that this
        // tap sent nothing.
        int before = Server.requests("POST http://" + HOST + "/get/verificationcode").size();
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // The typed number equals user_phone from logIn, which is the case that must be refused.
        type(modify, R.id.et_phoner, "13812345678");

        Views.tap(modify.getWindow().getDecorView(), "获取验证码");

        // The refusal shows as a toast and happens before any request, as the unchanged count
        // below shows.
        assertEquals("新手机号不能与旧手机号一致", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST http://" + HOST + "/get/verificationcode").size());
    }

    @Test
    public void aNewPasswordIsSentHashedAndTheUserLogsInAgain() throws Exception {
        // Only the success code matters; on success the screen moves to login.
        Server.answer(HOST, "/user/password", "{\"ResultCode\":0,\"ResultInfo\":\"修改成功\"}");
        UserAndSafeActivity safe = Robolectric.buildActivity(UserAndSafeActivity.class).setup().get();
        Screens.tap(safe, "密码设置");
        final ModifyPwdActivity modify = follow(safe, ModifyPwdActivity.class);
        type(modify, R.id.et_original_pwd, "secret1");
        type(modify, R.id.et_new_pwd, "secret22");
        type(modify, R.id.et_confirm_pwd, "secret22");

        Views.tap(modify.getWindow().getDecorView(), "确认");
        // Peek rather than get, so the next line can still consume the started intent.
        Server.waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        List<String> puts = Server.requests("PUT http://" + HOST + "/user/password");
        String put = puts.get(puts.size() - 1);
        // Passwords travel as the upper-case MD5 of the password followed by ":PASSWORD_SALT",
        // e.g. "secret1" is hashed as "secret1:PASSWORD_SALT".
        assertTrue(put, put.contains("\"OldPassword\":\"" + MD5.stringToMD5("secret1:PASSWORD_SALT").toUpperCase() + "\""));
        assertTrue(put, put.contains("\"Password\":\"" + MD5.stringToMD5("secret22:PASSWORD_SALT").toUpperCase() + "\""));
        // The plain new password must appear nowhere in the body, not even beside its hash.
        assertFalse(put, put.contains("secret22"));
    }

    @Test
    public void twoDifferentNewPasswordsAreRefusedBeforeSending() throws Exception {
        // Counted before the screen is built, so any PUT caused by the mismatch would raise the
        // count.
        int before = Server.requests("PUT http://" + HOST + "/user/password").size();
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(modify, R.id.et_original_pwd, "secret1");
        type(modify, R.id.et_new_pwd, "secret22");
        // The confirmation differs from the new password in its last character (22 vs 23), which
        // alone must block sending.
        type(modify, R.id.et_confirm_pwd, "secret23");

        Views.tap(modify.getWindow().getDecorView(), "确认");

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("PUT http://" + HOST + "/user/password").size());
    }

    @Test
    public void aRefusedPasswordChangeShowsTheReasonAndStays() throws Exception {
        // ResultCode 1 is a refusal, and its ResultInfo is the text expected in the toast.
        Server.answer(HOST, "/user/password", "{\"ResultCode\":1,\"ResultInfo\":\"旧密码错误\"}");
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(modify, R.id.et_original_pwd, "wrong1");
        type(modify, R.id.et_new_pwd, "secret22");
        type(modify, R.id.et_confirm_pwd, "secret22");

        Views.tap(modify.getWindow().getDecorView(), "确认");
        // The toast appears only after the reply, so the test waits for it before checking that
        // nothing else happened.
        Server.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(null, shadowOf(modify).getNextStartedActivity());
        // The screen stays open, so the user can correct the old password.
        assertFalse(modify.isFinishing());
    }

    // personal data

    @Test
    public void theUserChangesNicknameAndSexFromPersonalData() throws Exception {
        // The replies for /user and for the user-info save are registered before the screen loads.
        Server.answer("api.mall.example", "/user", "{\"ResultCode\":0,\"ResultInfo\":\"修改成功\"}");
        Server.answer("api.mall.example", "/user/info.PUT", "{\"ResultCode\":0,\"ResultInfo\":\"修改成功\"}");
        // The user icon on the mine tab opens personal data.
        final PersonalDataActivity data = fromMineTab(R.id.user_icon, PersonalDataActivity.class);
        final ListView rows = (ListView) data.findViewById(R.id.personal_imformation_lv);
        // The rows get an adapter only once the data is in, so nothing is read before that.
        Server.waitFor(() -> rows.getAdapter() != null);
        // Row 1 is the nickname and row 2 the sex; Sex 1 from logIn shows as "女".
        assertEquals("Zhang", String.valueOf(rows.getAdapter().getItem(1)));
        assertEquals("女", String.valueOf(rows.getAdapter().getItem(2)));

        Screens.tapRow(rows, "昵称");
        final SetNickNameActivity nick = follow(data, SetNickNameActivity.class);
        type(nick, R.id.ed_nickname, "Wang");
        Views.tap(nick.getWindow().getDecorView(), "确认");
        // The nickname screen closes after saving, and the new name then sits in preferences.
        Server.waitFor(nick::isFinishing);
        assertEquals("Wang", SPUtils.get(app, "user_nickname", ""));

        // Back on the same personal-data screen, which keeps its rows reference, the sex row opens
        // the picker.
        Screens.tapRow(rows, "性别");
        final SetUserSexActivity sex = follow(data, SetUserSexActivity.class);
        final ListView sexes = (ListView) sex.findViewById(R.id.sex_lv);
        // The picker's list also fills asynchronously, so its rows are tapped only after the
        // adapter is set.
        Server.waitFor(() -> sexes.getAdapter() != null);
        Screens.tapRow(sexes, "男");
        Server.waitFor(sex::isFinishing);
        // The default 2 is neither 0 nor 1, so an unwritten key fails instead of passing by
        // chance; choosing "男" stores 0.
        assertEquals(0, SPUtils.get(app, "user_sex", 2));
        // The sex change is saved by a PUT to /user/info over https, unlike the http calls on
        // HOST.
        List<String> puts = Server.requests("PUT https://api.mall.example/user/info");
        String put = puts.get(puts.size() - 1);
        // the whole record goes back, with the new sex
        assertTrue(put, put.contains("\"Sex\":\"0\"") && put.contains("\"Company\":\"Acme\""));
    }

    @Test
    public void aNewAvatarFromTheAlbumIsUploadedAndSaved() throws Exception {
        // The avatar address is saved through /user on HOST.
        Server.answer(HOST, "/user", "{\"ResultCode\":0,\"ResultInfo\":\"修改成功\"}");
        final PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // Tapping 头像 opens a popup whose 相册 choice starts the picker for a result.
        Screens.tap(data, "头像");
        Views.tap(popup(), "相册");
        // The picker's request is kept so the picture can be returned against that same request.
        ShadowActivity.IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
        assertNotNull(pick);

        // A real 40x40 JPEG at quality 90 is written to the cache directory, so the screen has a
        // decodable file to read from the returned Uri.
        File picture = new File(app.getCacheDir(), "album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file's Uri, as the album would.
        shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload ends when user_icon holds an address under the images path, and only then are
        // the requests checked.
        Server.waitFor(() -> String.valueOf(SPUtils.get(app, "user_icon", "")).startsWith("https://img.shop.example/images/"));

        String icon = String.valueOf(SPUtils.get(app, "user_icon", ""));
        List<String> puts = Server.requests("PUT http://" + HOST + "/user");
        String put = puts.get(puts.size() - 1);
        // The JSON body escapes each "/" as "\/", so the address is escaped the same way before
        // searching; the nickname from preferences goes along with it.
        assertTrue(put, put.contains("\"HeadImageUrl\":\"" + icon.replace("/", "\\/") + "\"") && put.contains("\"NickName\":\"Zhang\""));
        // the picture goes to the OSS stand-in under the same key
        final String key = icon.substring("https://img.shop.example/".length());
        // The uploaded file lands under target/server-uploads below the basedir property (or the
        // working directory), in the bucket's folder and at the key cut from the icon address.
        Server.waitFor(() -> new File(System.getProperty("basedir", "."), "target/server-uploads/img-bucket.oss-cn-shanghai.aliyuncs.com/" + key).isFile());
        // the profile takes the address only once the picture is stored
        List<String> order = Server.requests("PUT ");
        // All PUTs are taken in order: the first must be the upload under the key and the second
        // the profile save on HOST, so the address is saved only after the picture is stored.
        assertTrue(order.toString(), order.get(0).contains(key) && order.get(1).startsWith("PUT http://" + HOST + "/user"));
    }

    @Test
    public void aBoundWeChatIsUnboundOnlyAfterTheConfirmation() throws Exception {
        // Preferences mark WeChat as bound with a known openid, which the unbind request must
        // carry.
        Server.answer(HOST, "/app/weixin/unbind", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        SPUtils.put(app, "BindState", "1");
        SPUtils.put(app, "openid", "wx-open-1");
        int before = Server.requests("POST http://" + HOST + "/app/weixin/unbind").size();
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();

        // The switch is a picture control with no text, so it is tapped by id.
        Screens.tapPicture(data.getWindow().getDecorView(), R.id.push_switch);
        View confirm = popup();
        // A popup showing while the count is still unchanged proves that the tap alone sends
        // nothing.
        assertEquals(before, Server.requests("POST http://" + HOST + "/app/weixin/unbind").size());
        Views.tap(confirm, "解除绑定");
        // BindState turning "0" marks the unbind as done.
        Server.waitFor(() -> "0".equals(SPUtils.get(app, "BindState", "")));

        List<String> posts = Server.requests("POST http://" + HOST + "/app/weixin/unbind");
        // Exactly one new POST is expected, and the body at index before is that request.
        assertEquals(before + 1, posts.size());
        assertTrue(posts.get(before), posts.get(before).contains("{\"openid\":\"wx-open-1\"}"));
    }

    @Test
    public void bindingWeChatWithoutTheWeChatAppSaysSo() throws Exception {
        // BindState "0" makes the same switch try to bind instead of unbind.
        SPUtils.put(app, "BindState", "0");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();

        Screens.tapPicture(data.getWindow().getDecorView(), R.id.push_switch);

        // With no WeChat app on the test device, the bind attempt stops at this toast and starts
        // no screen.
        assertEquals("微信版本过低或未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(data).getNextStartedActivity());
    }
}

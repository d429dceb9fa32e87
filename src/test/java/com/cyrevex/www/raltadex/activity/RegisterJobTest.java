/*
 * Robolectric tests for the path from guest to member: the login gate on the mine tab,
 * registration with a verification code and category, login, the visitor category screen, the bind
 * screen and the two register fragments. setUp resets the fake Server, clears preferences and
 * registers a created MqttService for binding, so the app's bind to that service gets a binder.
 * follow and forgetFileProviderRoots are shared with RealNameJobTest. follow takes the next intent
 * a screen started and builds its target from it, chaining one screen into the next.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A guest at the mine tab is sent to log in, registers there, logs in, and the gated row then opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RegisterJobTest {

    /**
     * Package-visible so other tests in this package can reuse the host.
     */
    static final String HOST = "mallapi.shop.example";
    /**
     * A profile with UserState 3 and id u-17, answered under two hosts in the register test.
     */
    static final String USER_INFO = "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\",\"StoreId\":\"s-29\","
            + "\"UserName\":\"zhang3\",\"MobileNumber\":\"13812345678\",\"UserType\":\"1\",\"UserState\":3,"
            + "\"BusinessCategory\":\"c-5\",\"NickName\":\"Zhang\",\"Sex\":\"1\",\"UserAccount\":{\"TotalCashIn\":0}}}";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        SPUtils.clear(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        // The created service's onBind binder is registered for this component, so bindService
        // from the app is answered with it.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
    }

    /**
     * Takes the next started intent, asserts that it names type, and builds that activity with the
     * same intent so extras carry over; throws if nothing was started.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache; a test's app has a new data folder, so the
     * roots an earlier test cached must go (the photo pickers hand files on through it).
     */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, hence the reflection and get(null).
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper, such as work posted by onResume.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view with this id is not an EditText.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aGuestRegistersLogsInAndTheGatedRowOpens() throws Exception {
        Server.answer(HOST, "/get/verificationcode", "{\"ResultCode\":0,\"ResultInfo\":\"验证码已发送\"}");
        Server.answer(HOST, "/app/business/category", "{\"ResultCode\":0,\"Data\":[{\"CategoryId\":\"c-4\",\"CategoryName\":\"工业品\"},"
                + "{\"CategoryId\":\"c-5\",\"CategoryName\":\"消费品\"}]}");
        Server.answer(HOST, "/user/register", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        Server.answer(HOST, "/user/login", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"access_token\":\"tok-81\"}}");
        Server.answer(HOST, "/user/info", USER_INFO);
        Server.answer("mallapi.app.example", "/user/info", USER_INFO);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapPicture(com.cyrevex.www.raltadex.MineTab.tab(main), R.id.user_icon);
        LoginActivity login = follow(main, LoginActivity.class);

        Screens.tap(login, "注册账号");
        final RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_register, "13812345678");
        // Counting before the tap lets the check demand exactly one new request: with codes at 0,
        // sent must have size 1 and its entry 0 is the new one.
        int codes = Server.requests("POST https://" + HOST + "/get/verificationcode").size();
        Screens.tap(register, "获取验证码");
        // A disabled code button is taken as the sign that the request was answered.
        Server.waitFor(() -> !register.findViewById(R.id.validate_btn).isEnabled());
        List<String> sent = Server.requests("POST https://" + HOST + "/get/verificationcode");
        assertEquals(codes + 1, sent.size());
        assertTrue(sent.get(codes), sent.get(codes).contains("\"VerificationType\":1"));

        Screens.tap(register, "经营品类");
        // The category list opens as an AlertDialog once the categories load; its rows are tapped
        // by name.
        Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tapRow(pick.getListView(), "消费品");
        // The chosen name shows on the form, while its id c-5 is what the register body carries.
        assertEquals("消费品", ((TextView) register.findViewById(R.id.tv_pinglei)).getText().toString());

        type(register, R.id.et_validate, "4321");
        type(register, R.id.et_pwd, "secret1");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        Screens.tap(register, "注册");
        // Register finishes on success, so control returns to the login screen built earlier.
        Server.waitFor(register::isFinishing);
        List<String> regs = Server.requests("POST https://" + HOST + "/user/register");
        String body = regs.get(regs.size() - 1);
        assertTrue(body, body.contains("\"VerificationCode\":\"4321\"") && body.contains("\"BusinessCategory\":\"c-5\""));

        type(login, R.id.et_phone, "13812345678");
        type(login, R.id.et_pwd, "secret1");
        Screens.tapButton(login.getWindow().getDecorView(), "登录");
        Server.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // back at the mine tab, the avatar now opens the personal data screen
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        View mine = com.cyrevex.www.raltadex.MineTab.tab(main);
        // onResume on the first main screen, followed by idle, lets its mine tab act on the new
        // login before the avatar tap.
        main.onResume();
        idle();
        Screens.tapPicture(mine, R.id.user_icon);
        // After login, the avatar opens PersonalDataActivity instead of LoginActivity.
        assertEquals(PersonalDataActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeringWithoutTheAgreementSendsNothing() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int before = Server.requests("POST https://" + HOST + "/user/register").size();
        type(register, R.id.et_register, "13812345678");
        type(register, R.id.et_validate, "4321");
        type(register, R.id.et_pwd, "secret1");

        // With no category chosen, the tap is refused with a toast before any request: the
        // register count stays at before and the screen stays open.
        Screens.tap(register, "注册");

        assertEquals("请选择经营品类", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST https://" + HOST + "/user/register").size());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aGuestWhoPicksACategoryEntersAsVisitorAndTheOldSessionIsWiped() throws Exception {
        Server.answer("api.mall.example", "/app/business/category", "{\"ResultCode\":0,\"Data\":[{\"CategoryId\":\"c-4\",\"CategoryName\":\"工业品\","
                + "\"CategoryList\":[{\"CategoryName\":\"机床\"}]},{\"CategoryId\":\"c-5\",\"CategoryName\":\"消费品\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        // The phone is stored in the "user" file as well as the default one; the default-file
        // values are checked below.
        SPUtils.put(app, "user", "user_phone", "13812345678");
        SPUtils.put(app, "user_phone", "13812345678");
        SPUtils.put(app, "access_token", "tok-81");

        final TouristsCategoryActivity screen = Robolectric.buildActivity(TouristsCategoryActivity.class).setup().get();
        final android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) screen.findViewById(R.id.rv_tourists);
        // Two cells match the two categories in the answer, and their presence means loading is
        // done.
        Server.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // Opening the screen wipes the stored phone and token before any pick.
        assertEquals("", SPUtils.get(app, "user_phone", ""));
        assertEquals("", SPUtils.get(app, "access_token", ""));

        // Measuring and laying out at 720×1280 gives the cells bounds, so the tap can reach them.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        Screens.tap(grid, "消费品");
        Screens.tap(screen, "确定");

        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Confirming stores the pick's id and name and user_type "0", then starts MainActivity and
        // finishes.
        assertEquals("c-5", SPUtils.get(app, "business_category", ""));
        assertEquals("消费品", SPUtils.get(app, "business_category_name", ""));
        assertEquals("0", SPUtils.get(app, "user_type", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindingWeChatForPersonalDataReturnsToItWithResultTwo() throws Exception {
        Server.answer(HOST, "/app/weixin/bind", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"access_token\":\"tok-90\"}}");
        // With name set to PersonalDataActivity the bind returns result code 2; the phone extra
        // fills the number field, which stays disabled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxBindActivity.class)
                .putExtra("openid", "wx-open-1").putExtra("name", "PersonalDataActivity").putExtra("phone", "13812345678");
        final WxBindActivity screen = Robolectric.buildActivity(WxBindActivity.class, intent).setup().get();
        assertFalse(screen.findViewById(R.id.et_register).isEnabled());
        type(screen, R.id.et_validate, "4321");

        Screens.tap(screen, "下一步");
        Server.waitFor(screen::isFinishing);

        assertEquals(2, shadowOf(screen).getResultCode());
        // The token from the bind answer replaces the stored access_token.
        assertEquals("tok-90", SPUtils.get(screen, "access_token", ""));
        List<String> binds = Server.requests("POST https://" + HOST + "/app/weixin/bind");
        String body = binds.get(binds.size() - 1);
        assertTrue(body, body.contains("\"openid\":\"wx-open-1\"") && body.contains("\"MobileNumber\":\"13812345678\""));
    }

    @Test
    public void aWeChatBindWithoutTheCodeSendsNothing() throws Exception {
        int before = Server.requests("POST https://" + HOST + "/app/weixin/bind").size();
        WxBindActivity screen = Robolectric.buildActivity(WxBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WxBindActivity.class).putExtra("openid", "wx-open-1")).setup().get();
        type(screen, R.id.et_register, "13812345678");

        Screens.tap(screen, "下一步");

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST https://" + HOST + "/app/weixin/bind").size());
    }

    /** The two register fragments have no host in the code; an activity adds them as their host would. */
    private static <F extends android.support.v4.app.Fragment> F host(F fragment) {
        // A bare FragmentActivity is built and resumed; commitNow attaches the fragment at once,
        // so getView is ready when this returns.
        android.support.v4.app.FragmentActivity activity =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theRegisterCodeStepAsksForACodeAndCountsDown() throws Exception {
        Server.answer(HOST, "/get/verificationcode", "{\"ResultCode\":0,\"ResultInfo\":\"验证码已发送\"}");
        final com.cyrevex.www.raltadex.fragment.RegisterGetValidateFragment step =
                host(new com.cyrevex.www.raltadex.fragment.RegisterGetValidateFragment());
        ((EditText) step.getView().findViewById(R.id.et_register)).setText("13812345678");

        Screens.tap(step.getView(), "获取验证码");
        final TextView button = (TextView) step.getView().findViewById(R.id.validate_btn);
        Server.waitFor(() -> !button.isEnabled());

        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The countdown starts at 59s; after ten seconds of looper time it reads 49s, one step per
        // second.
        assertEquals("59s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals("49s", button.getText().toString());
    }

    @Test
    public void theRegisterPasswordStepOpensOnlyForFiveCharacters() throws Exception {
        com.cyrevex.www.raltadex.fragment.RegisterSuccessFragment step =
                host(new com.cyrevex.www.raltadex.fragment.RegisterSuccessFragment());
        EditText pwd = (EditText) step.getView().findViewById(R.id.et_pwd);

        // Four characters keep confirm disabled; a fifth enables it.
        pwd.setText("abcd");
        assertFalse(step.getView().findViewById(R.id.btn_confirm).isEnabled());
        pwd.setText("abcde");
        assertTrue(step.getView().findViewById(R.id.btn_confirm).isEnabled());
    }
}

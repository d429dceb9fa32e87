/*
 * Drives LoginActivity under Robolectric with replies stored through Server.answer, then checks
 * what a login leaves in the SPUtils preferences and what it posts. Each test starts from
 * Server.reset and a bound MqttService. It types a phone and a password with loginWith, taps 登录,
 * and waits with Server.waitFor for the screen to finish or for a toast. The /user/login and
 * /user/info answers are forgotten after every test, so a test that stores none finds no reply for
 * them.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.utils.MD5;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall login against the server stand-in: what it stores is what the login-gated screens read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginActivityTest {

    /**
     * Host under which both login endpoints are answered; the recorded request keys built from it
     * use https, so the counts only match calls made to this host over https.
     */
    private static final String HOST = "mallapi.shop.example";

    /**
     * After a login the app connects to the MQTT broker through Paho's MqttService; Robolectric binds a
     * service only when the test names the binder to hand out.
     */
    @Before
    public void bindTheMqttService() throws Exception {
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds and creates a real MqttService; its onBind binder is what a
        // bindService call for that component receives when the app connects after a login.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
    }

    @After
    public void forgetAnswers() {
        // Both paths are removed, so a later test that stores no answer does not inherit one,
        // whatever order the tests run in.
        Server.forget(HOST, "/user/login");
        Server.forget(HOST, "/user/info");
    }

    /**
     * setup takes the activity through create, start and resume, so the fields found by id already
     * exist; the caller must wait afterwards because the request completes asynchronously.
     */
    private static LoginActivity loginWith(String phone, String pwd) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        Screens.tapButton(screen.getWindow().getDecorView(), "登录");
        return screen;
    }

    @Test
    public void aLoginStoresTheSessionTheGatedScreensRead() throws Exception {
        // The login reply carries only the token; every profile value asserted below comes from
        // the /user/info reply, so the app has to make both calls.
        Server.answer(HOST, "/user/login", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"access_token\":\"tok-81\"}}");
        Server.answer(HOST, "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\",\"StoreId\":\"s-29\","
                + "\"UserName\":\"zhang3\",\"MobileNumber\":\"13812345678\",\"UserType\":\"1\",\"UserState\":3,"
                + "\"BusinessCategory\":\"c-5\",\"NickName\":\"Zhang\",\"Sex\":\"1\"}}");
        // The count is taken before and after instead of assuming an empty record, so exactly one
        // new login POST is checked even if earlier requests are still recorded.
        int before = Server.requests("POST https://" + HOST + "/user/login").size();

        final LoginActivity screen = loginWith("13812345678", "secret1");
        // The test relies on the screen closing only once the session has been saved, so the reads
        // below see the stored values.
        Server.waitFor(() -> screen.isFinishing());

        assertEquals("13812345678", SPUtils.get(screen, "user_phone", ""));
        assertEquals("u-17", SPUtils.get(screen, "user_id", ""));
        assertEquals("s-29", SPUtils.get(screen, "store_id", ""));
        assertEquals("zhang3", SPUtils.get(screen, "user_name", ""));
        assertEquals("tok-81", SPUtils.get(screen, "access_token", ""));
        // user_state is read with an int default, matching the number 3 in the reply, while
        // user_type is read back as the string "1".
        assertEquals(3, SPUtils.get(screen, "user_state", 0));
        assertEquals("1", SPUtils.get(screen, "user_type", ""));
        // TouristsCategoryActivity reads the phone through the four-argument form, file "user".
        assertEquals("13812345678", SPUtils.get(screen, "user", "user_phone", ""));

        List<String> logins = Server.requests("POST https://" + HOST + "/user/login");
        assertEquals(before + 1, logins.size());
        String body = logins.get(logins.size() - 1);
        assertTrue(body, body.contains("\"MobileNumber\":\"13812345678\""));
        // The password goes out as the uppercase MD5 of the typed text joined with
        // ":PASSWORD_SALT", e.g. MD5("secret1:PASSWORD_SALT") in capitals; the next assert checks
        // that the plain text appears nowhere in the body.
        assertTrue(body, body.contains("\"Password\":\"" + MD5.stringToMD5("secret1:PASSWORD_SALT").toUpperCase() + "\""));
        assertFalse(body, body.contains("secret1"));
    }

    @Test
    public void aRefusedLoginShowsTheServersReasonAndStoresNoSession() throws Exception {
        // ResultCode 1 with a ResultInfo text: the app shows that text as a toast and stays open,
        // so the wait keys on the toast.
        Server.answer(HOST, "/user/login", "{\"ResultCode\":1,\"ResultInfo\":\"密码错误\",\"Data\":null}");

        final LoginActivity screen = loginWith("13812345678", "wrong");
        Server.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertEquals("", SPUtils.get(screen, "user_phone", ""));
        assertEquals("", SPUtils.get(screen, "access_token", ""));
    }

    @Test
    public void aFailedRequestLeavesTheUserLoggedOut() throws Exception {
        // No /user/login answer is stored in this test.
        final LoginActivity screen = loginWith("13812345678", "secret1");
        // No stored answer: the stand-in answers 404.
        Server.waitFor(() -> "请求路径错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertEquals("", SPUtils.get(screen, "user_phone", ""));
        assertEquals("", SPUtils.get(screen, "user_id", ""));
    }

    @Test
    public void aMalformedPhoneSendsNothing() throws Exception {
        int before = Server.requests("POST https://" + HOST + "/user/login").size();

        // Seven digits fail the phone check before any request is made; the toast is asserted
        // right after the tap without waiting, so it is shown synchronously.
        LoginActivity screen = loginWith("1381234", "secret1");

        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST https://" + HOST + "/user/login").size());
        assertFalse(screen.isFinishing());
    }
}

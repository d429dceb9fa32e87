package com.cyrevex.www.raltadex.moudles;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.moudles.login.LoginActivity;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the tax version: logs in from its start (LoginActivity) as a user of the given type and
 * follows the login into the main shell, as a user does; reads screens and the parameters the app sent.
 */
final class TaxStart {

    static final String HOST = "api.example";
    static final String BASE = "http://" + HOST + ":8083/";

    /**
     * The stand-in tax server's private key (PKCS#8, Base64); its public half is RSAUtils.PUBLIC_KEY. The
     * committed bank card answers (tax_sys/bankCard/cardList, cardMsg) were encrypted with it.
     */
    private static final String SERVER_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJWsaiKusjrhWxp/VNHjboSnp7o4k8xz7sIBufHYAtTWwXM3FSd8oTI8QnvgBit+XXL8lwYpBSUtxvzCjrdbVfrPprzORMQ12jO0z+vfFDjzOiJCNvmGy7CfXF8e/jJL9Hb/SCceZCEUuxSyMhZP0dKxdS4dPVMK5iBYH/X/6aIjAgMBAAECgYADM2QzqKu8EZyqpOVx9Zyj7pfqJhKXETWeZX4N+3IYDh2l8pwbs5EY62v6jTBklre14UvzgEYRZPi36As4RZZBlcgGywdeZH9xgtjzX3jpTFOydKlUuVq56YPeBJA1KSKOf0vxre6X1kSFmf/LkK2plqgLIdKw/K6/jhebNtiwpQJBAPE4rmDh1K7o48eQ5dHjTzVViGDDgK6BgtpJYblrh7ry55Bw3cbzGX8Q0jcos6CFIMWSCP/ZVsGdLox5zUFZOMUCQQCe1+UivV4PyTdloIZLPnjQQFY6/n+RyqHl/lfTrTPdgGT9sWN8G0/xqTAHKCb1lSmwaCk/w16UxcAMpaWCwo3HAkEAwszwXcLiG+JtWFOWlPpJlBufx+z59XMXdiq+pZvF/957zLSpFSpq06eE7BCNhzsbbRHy/JLKsg66ca1HadegtQJADa8v0FRcHCQLn7e6mhTht58zTpXKS7cXR4cn7daIF1cOXETB+1knA/y9ZIBzCsk09DulAhdEuLBooS5MGf3E1QJAK31axwzdwHVS82ULdoXqAp4X3rUB2eqb8UGvvCJbxLnQDmLrF/+4gwmeY1SLbv8MepmS4co76DUd+5l0xskfuw==";

    private TaxStart() {
    }

    /** Logs in with the committed login answer, its userType and acountType replaced. */
    static MainActivity loginAs(String userType, String acountType) throws Exception {
        Server.answer(HOST, "/tax_sys/user/codeLogin", "{\"code\":\"200\",\"msg\":\"登录成功\",\"data\":{\"userId\":\"1001\","
                + "\"mobileNumber\":\"13800138000\",\"fullName\":\"上海汇达企业服务有限公司\",\"enterpriseLogo\":\"\","
                + "\"insertDate\":\"2019-05-20 09:00:00\",\"token\":\"tk-1001\",\"userType\":\"" + userType
                + "\",\"acountType\":\"" + acountType + "\"}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        TaxaSystemApplication.clearUserInfo();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_identifying_code)).setText("123456");
        tap(login, "登录");
        Server.waitFor(() -> login.isFinishing());
        return follow(login, MainActivity.class);
    }

    /** Builds the activity that the given one started last, with its intent, as the host would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Waits until the app has no request under way and every answer's callback (and what it started) has run,
     * so that nothing of a test reaches the next one.
     */
    static void settle() throws Exception {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        Server.waitFor(() -> {
            if (calls.runningCallsCount() > 0 || calls.queuedCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
        });
    }

    /** ShowUtil drops a toast that comes within 3 s of the one before; a test that reads a toast starts afresh. */
    static void allowToasts() throws Exception {
        Field last = ShowUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Taps the text the screen shows, as a user does (see Views.tap). */
    static View tap(Activity screen, String text) {
        return Views.tap(screen.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The texts of every shown TextView under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The parameters (as JSON) that HttpRequestUtils logged for its encrypted requests to the path, oldest first. */
    static List<String> sentEncrypted(String path) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HTTP")) {
            String prefix = BASE + path + "?data=";
            if (item.msg.startsWith(prefix)) {
                out.add(item.msg.substring(prefix.length()));
            }
        }
        return out;
    }

    /** Encrypts text as the tax server does for its bank card answers. */
    static String serverEncrypt(String text) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(SERVER_PRIVATE_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < in.length; offset += 117) {
            out.write(cipher.doFinal(in, offset, Math.min(117, in.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

package com.cyrevex.www.raltadex.moudles;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.moudles.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the tax version: logs in from its start (LoginActivity) as a user of the given type and
 * follows the login into the main shell, as a user does.
 */
final class TaxStart {

    static final String HOST = "api.example";

    private TaxStart() {
    }

    /** Logs in with the committed login answer, its userType and acountType replaced. */
    static MainActivity loginAs(String userType, String acountType) throws Exception {
        Server.answer(HOST, "/tax_sys/user/codeLogin", "{\"code\":\"200\",\"msg\":\"登录成功\",\"data\":{\"userId\":\"1001\","
                + "\"mobileNumber\":\"13800138000\",\"fullName\":\"上海汇达企业服务有限公司\",\"enterpriseLogo\":\"\","
                + "\"insertDate\":\"2019-05-20\",\"token\":\"tk-1001\",\"userType\":\"" + userType + "\",\"acountType\":\"" + acountType + "\"}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        TaxaSystemApplication.clearUserInfo();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_identifying_code)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        Server.waitFor(() -> login.isFinishing());
        return follow(login, MainActivity.class);
    }

    /** Builds the activity that the given one started last, with its intent, as the host would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}

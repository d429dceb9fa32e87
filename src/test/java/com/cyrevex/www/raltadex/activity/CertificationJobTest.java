package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.utils.SPUtils;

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
 * J38: a certified user opens the identity certification from the mine tab and edits it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CertificationJobTest {

    private static final String HOST = "api.example";

    private Application app;

    @Before
    public void setUp() throws Exception {
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
        Server.answer("mallapi.app.example", "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\","
                + "\"MobileNumber\":\"13812345678\",\"NickName\":\"Zhang\",\"IsAuth\":\"1\",\"UserAccount\":{\"TotalCashIn\":0}}}");
    }

    @Test
    public void aCertifiedUserEditsTheNameOfTheCertification() throws Exception {
        Server.answer(HOST, "/app/customer/auth.GET", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"IsBusiness\":\"0\",\"IsPersonal\":\"1\","
                + "\"RealName\":\"张三\",\"WeiXinNo\":\"zs-wx\",\"Province\":\"上海市\",\"Region\":\"上海市\",\"AuthIdentity\":\"经销商|工厂\"}}");
        Server.answer(HOST, "/app/customer/auth.POST", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_mine).performClick();
        idle();
        final TextView state = (TextView) main.findViewById(R.id.tv_renzhen);
        Server.waitFor(() -> "已认证".equals(state.getText().toString()));
        main.findViewById(R.id.lay_renzhen).performClick();
        idle();
        final NewCertificationActivity cert = follow(main, NewCertificationActivity.class);
        final EditText name = (EditText) cert.findViewById(R.id.et_name);
        Server.waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals("上海市  上海市", ((TextView) cert.findViewById(R.id.tv_fuwu)).getText().toString());
        assertEquals(false, name.isEnabled());

        cert.findViewById(R.id.tv_gengai).performClick();
        idle();
        assertTrue(name.isEnabled());
        name.setText("张三丰");
        cert.findViewById(R.id.tv_gengai).performClick();
        final TextView edit = (TextView) cert.findViewById(R.id.tv_gengai);
        Server.waitFor(() -> "编辑".equals(edit.getText().toString()));

        List<String> posts = Server.requests("POST https://" + HOST + "/app/customer/auth");
        String post = posts.get(posts.size() - 1);
        assertTrue(post, post.contains("\"RealName\":\"张三丰\"") && post.contains("\"AuthIdentity\":\"经销商|工厂\"")
                && post.contains("\"IsPersonal\":\"1\"") && post.contains("\"WeiXinNo\":\"zs-wx\""));
        PopupWindow done = shadowOf(app).getLatestPopupWindow();
        assertEquals("认证信息已修改", ((TextView) done.getContentView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aNewPersonalCertificationNeedsAnIdentity() throws Exception {
        Server.answer(HOST, "/console/userauthidlist", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ConfigContent\":\"经销商|工厂\"}}");
        int before = Server.requests("POST https://" + HOST + "/app/customer/auth").size();
        NewCertificationActivity cert = Robolectric.buildActivity(NewCertificationActivity.class).setup().get();
        cert.findViewById(R.id.rb_personal).performClick();
        idle();

        cert.findViewById(R.id.tv_enter).performClick();

        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST https://" + HOST + "/app/customer/auth").size());
    }
}

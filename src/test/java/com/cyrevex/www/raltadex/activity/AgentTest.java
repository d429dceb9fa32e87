/*
 * Checks the agent screens: the coupon code and categories reached from the mine tab, the
 * income-detail link, the member-recruiting screen and the agent application form. setUp resets
 * Server and logs in through Screens. The first test makes the logged-in user one bound to an
 * agent, then waits for texts to appear on each screen. The second fills the application one field
 * at a time and checks which toast each missing or bad field gives and that nothing is posted
 * until all of them pass.
 */
package com.cyrevex.www.raltadex.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Agent programmes: Mine tab → 代理 → CityManagerActivity (my coupon code and its categories) → income;
 * the member-recruiting screen CityAgentActivity; the agent application and the fields it checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AgentTest {

    /**
     * Reset comes before login, so the login's requests and replies stay in place.
     */
    @Before
    public void setUp() throws Exception {
        Server.reset();
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theAgentScreenShowsMyCouponCodeAndItsCategories() throws Exception {
        // a user bound to an agent sees the agent row with the agent's phone
        Server.answer("mallapi.app.example", "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-1\","
                + "\"MobileNumber\":\"13812345678\",\"IsBindAgent\":\"1\",\"AgentMobileNumber\":\"13900000001\",\"UserAccount\":{\"TotalCashIn\":0}}}");
        // The mine tab's 代理 entry opens the agent screen.
        final CityManagerActivity agent = Screens.fromMineTab("代理", CityManagerActivity.class);
        // The coupon code shows only after loading, so the fixed texts below are read after it
        // appears.
        Server.waitFor(() -> Screens.shows(agent, "我的优惠码: ZS8888"));
        assertEquals("(输入优惠码各品类各减50.56元)", ((TextView) agent.findViewById(R.id.tv_coupon_price)).getText().toString());
        assertEquals("仅限：五金工具/电气设备", ((TextView) agent.findViewById(R.id.tv_pinglei)).getText().toString());
        Screens.tap(agent, "收益明细");
        // Succeeds only if 收益明细 started the income-detail screen.
        Screens.follow(agent, IncomeDetailsActivity.class);

        final CityAgentActivity recruit = Robolectric.buildActivity(CityAgentActivity.class).setup().get();
        // The recruiting screen's amount appears after loading, and it lists the same categories
        // as the agent screen.
        Server.waitFor(() -> Screens.texts(recruit).toString().contains("3200元"));
        assertTrue(Screens.texts(recruit).contains("仅限：五金工具/电气设备"));
    }

    @Test
    public void anApplicationChecksItsFieldsAndSendsTheChosenCategories() throws Exception {
        final AgentApplyActivity apply = Robolectric.buildActivity(AgentApplyActivity.class).setup().get();
        Server.waitFor(() -> Screens.shows(apply, "电气设备"));
        // The count is taken before any tap, so each refused tap can be shown to post nothing.
        int before = Server.requests("POST https://mallapi.example/app/agent/apply").size();

        // An empty form is checked in a fixed order: name, then city, then phone format, then the
        // verification code, each stopping at its own toast.
        Screens.tap(apply, "确定");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("张三");
        Screens.tap(apply, "确定");
        assertEquals("请选择代理城市", ShadowToast.getTextOfLatestToast());
        // what the city picker writes
        ((TextView) apply.findViewById(R.id.tv_fuwu)).setText("浙江省杭州市");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("1381234");
        Screens.tap(apply, "确定");
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13812345678");
        Screens.tap(apply, "确定");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // All four refusals together sent no application.
        assertEquals(before, Server.requests("POST https://mallapi.example/app/agent/apply").size());

        ((EditText) apply.findViewById(R.id.et_validate)).setText("123456");
        Screens.tap(apply, "确定");
        // Exactly one POST more than before means the filled form was sent once.
        Server.waitFor(() -> Server.requests("POST https://mallapi.example/app/agent/apply").size() == before + 1);
        List<String> sent = Server.requests("POST https://mallapi.example/app/agent/apply");
        String body = sent.get(sent.size() - 1);
        // the first category starts out chosen
        assertTrue(body, body.contains("\"AgentCategoryBIds\":[\"b-1\"]"));
        assertTrue(body, body.contains("\"AgentCity\":\"浙江省杭州市\""));
        assertTrue(body, body.contains("\"Code\":\"123456\""));
    }
}

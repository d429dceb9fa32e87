/*
 * Drives the sales team screen, opened with type 1, against the fake Server. openTeam waits until
 * a member's phone number shows before any check runs. The main test checks the amounts and member
 * rows, then follows three buttons to the contributions, order-amount and add-member screens, and
 * checks the body of the invite POST. The other two tests cover refusals. An empty or ten-digit
 * phone number shows a toast and sends no POST. A team answer with a non-zero ResultCode shows its
 * ResultInfo as a toast, and no member is listed.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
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
 * The sales team, opened as CertificationActivity opens it (type 1): the team's amounts and members →
 * team contributions, my order amounts, and inviting a member by phone number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SalesTeamTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * The phone number shows only after the team request has been answered and the list bound, so
     * waiting on it keeps the text checks from racing the response.
     */
    private static SalesTeamActivity openTeam() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesTeamActivity.class).putExtra("type", 1);
        final SalesTeamActivity team = Robolectric.buildActivity(SalesTeamActivity.class, intent).setup().get();
        Server.waitFor(() -> Screens.shows(team, "13900001111"));
        return team;
    }

    @Test
    public void theTeamShowsItsAmountsAndMembersAndInvitesAMember() throws Exception {
        SalesTeamActivity team = openTeam();
        // Screens.texts lays out the decor view at 720 wide so list rows are bound, then collects
        // every visible text once for the contains checks below.
        List<String> shown = Screens.texts(team);
        assertEquals("1280.46元", ((TextView) team.findViewById(R.id.tv_pirce)).getText().toString());
        assertEquals("320000.50", ((TextView) team.findViewById(R.id.tv_team_jine)).getText().toString());
        assertEquals("订单总额400000.50", ((TextView) team.findViewById(R.id.tv_all_price)).getText().toString());
        assertTrue(shown.contains("订单金额120000.00"));
        assertTrue(shown.contains("已召集3个B端用户"));
        assertTrue(shown.contains("王五    B端用户"));

        // Each follow takes the next started intent of the named class and passes over any earlier
        // ones, so the three taps can be followed one after another from the same team screen.
        Screens.tap(team, "团队贡献");
        final TeamContributiondetailsActivity contributions = Screens.follow(team, TeamContributiondetailsActivity.class);
        Server.waitFor(() -> Screens.shows(contributions, "订单HT20261101"));
        assertTrue(Screens.texts(contributions).contains("+120000.00"));
        assertTrue(Screens.texts(contributions).contains("提成2%:  2400元"));

        Screens.tap(team, "个人金额");
        final OrderAmountDetailActivity mine = Screens.follow(team, OrderAmountDetailActivity.class);
        Server.waitFor(() -> Screens.texts(mine).toString().contains("HT20261020"));

        Screens.tap(team, "邀请好友");
        AddMemberActivity add = Screens.follow(team, AddMemberActivity.class);
        // The earlier invite count lets the wait below require a request from this tap, so the
        // last recorded body is this invite's.
        int before = Server.requests("POST https://api.store.example/user/market/invite").size();
        // The user-type choice is tapped before the number is typed; with this choice the body is
        // expected to carry ToUserType "4".
        Screens.tap(add, "B端用户");
        ((EditText) add.findViewById(R.id.et_content)).setText("13900003333");
        Screens.tap(add, "确定");
        Server.waitFor(() -> Server.requests("POST https://api.store.example/user/market/invite").size() == before + 1);
        List<String> sent = Server.requests("POST https://api.store.example/user/market/invite");
        String body = sent.get(sent.size() - 1);
        // Passing the body as the message prints what was actually sent if the check fails.
        assertTrue(body, body.contains("\"MobileNumber\":\"13900003333\""));
        assertTrue(body, body.contains("\"ToUserType\":\"4\""));
    }

    @Test
    public void anEmptyOrMalformedPhoneInvitesNobody() throws Exception {
        // Opened directly with no extras, since only the input checks run before any request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class);
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class, intent).setup().get();
        int before = Server.requests("POST https://api.store.example/user/market/invite").size();
        Screens.tap(add, "确定");
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("1390000333");
        Screens.tap(add, "确定");
        assertEquals("请核对电话号码", ShadowToast.getTextOfLatestToast());
        // Neither refused tap may add an invite request.
        assertEquals(before, Server.requests("POST https://api.store.example/user/market/invite").size());
    }

    @Test
    public void aFailedTeamRequestShowsNoMembers() throws Exception {
        // The team reply is replaced with ResultCode 5 and null Data, so the screen has no member
        // rows to bind.
        Server.answer("api.shop.example", "/user/distributor/team", "{\"ResultCode\":5,\"ResultInfo\":\"未认证\",\"Data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesTeamActivity.class).putExtra("type", 1);
        final SalesTeamActivity team = Robolectric.buildActivity(SalesTeamActivity.class, intent).setup().get();
        // Waiting for the ResultInfo toast shows the failed answer was handled before the absence
        // of the member's number is checked.
        Server.waitFor(() -> "未认证".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!Screens.texts(team).contains("13900001111"));
    }
}

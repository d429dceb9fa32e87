/*
 * Covers the team screens against stub data after a login, opening each directly with the extras
 * its host would pass or through Screens.follow. My teams, opened with AT "MIN", hide a completed
 * team. From there a team leads to its members, to the team's orders from the leader's
 * contribution row, and to an invite form that rejects an empty phone number. A new team goes
 * through the task list and a name form that sends nothing until a name is given. The remaining
 * tests cover friends and partners, a member's contribution screen fed a canned answer, and the
 * tasks screen with its progress bars and links.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Teams: my teams (opened as its host would, AT "MIN") → a team's members → the leader's team orders, and
 * inviting a member; new team: 6-person tasks → a team name → created; friends and the invite code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TeamTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * getChildAt indexes the rows laid out now, so position 0 is the first visible row.
     */
    private static View row(android.app.Activity activity, int list, int position) {
        Screens.texts(activity);
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    /** The list row that shows the text. */
    private static View rowShowing(android.app.Activity activity, String text) {
        Screens.texts(activity);
        return com.cyrevex.www.raltadex.Views.row(com.cyrevex.www.raltadex.Views.withText(activity.getWindow().getDecorView(), text));
    }

    private static MyTeamActivity openMyTeams() throws Exception {
        // AT "MIN" is passed as the host passes it; the tasks screen at the end opens the task
        // list with AT "MAX".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class).putExtra("AT", "MIN");
        final MyTeamActivity teams = Robolectric.buildActivity(MyTeamActivity.class, intent).setup().get();
        // Waiting for the team name ensures the team list has loaded before any text is checked.
        Server.waitFor(() -> Screens.shows(teams, "冲锋队"));
        return teams;
    }

    @Test
    public void aTeamShowsItsMembersAndInvitesByPhone() throws Exception {
        MyTeamActivity teams = openMyTeams();
        List<String> shown = Screens.texts(teams);
        // A completed team must not appear even though the list has loaded.
        assertFalse("a completed team is left out", shown.contains("老队"));
        assertTrue(shown.contains("3500.50"));
        assertTrue(shown.contains("3/6人"));

        Screens.click(rowShowing(teams, "冲锋队"));
        final TeamActivity team = Screens.follow(teams, TeamActivity.class);
        Server.waitFor(() -> Screens.shows(team, "李四"));
        assertTrue(Screens.texts(team).contains("已贡献1500.50金额"));

        // the leader's own row, with money committed → the team's orders
        Screens.tap(team, "已贡献2000.00金额");
        // The leader's row is found by its contribution text, 2000.00, distinct from the 1500.50
        // row checked above.
        final ContributeOrderActivity orders = Screens.follow(team, ContributeOrderActivity.class);
        Server.waitFor(() -> Screens.texts(orders).toString().contains("HT20261105"));

        // The add button is an image, so it is tapped by id rather than by text.
        Screens.tapPicture(team.getWindow().getDecorView(), R.id.img_add);
        AddMembersActivity add = Screens.follow(team, AddMembersActivity.class);
        // The first confirm runs with an empty phone field and must only toast.
        Screens.tap(add, "确认");
        assertEquals("请输入被邀请人手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("13900003333");
        Screens.tap(add, "确认");
        Server.waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The invite body names the typed number and the opened team's id g-1.
        List<String> sent = Server.requests("POST https://api.store.example/user/group/invite");
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("\"MobileNumber\":\"13900003333\""));
        assertTrue(body, body.contains("\"GroupId\":\"g-1\""));
    }

    @Test
    public void aNewTeamNeedsANameAndIsCreatedForTheTask() throws Exception {
        MyTeamActivity teams = openMyTeams();
        // "确定" on my teams starts the six-person task list.
        Screens.tap(teams, "确定");
        final SixTeamActivity tasks = Screens.follow(teams, SixTeamActivity.class);
        Server.waitFor(() -> Screens.shows(tasks, "六人战队"));
        assertTrue(Screens.texts(tasks).contains("奖金600万元"));
        // The confirm label is searched inside the task's own row, so the tap picks that task.
        Screens.tap(rowShowing(tasks, "六人战队"), "确定");
        final TeamNameActivity name = Screens.follow(tasks, TeamNameActivity.class);

        // The count taken before the empty-name tap lets the test prove that no create request
        // went out.
        int before = Server.requests("POST http://mallapi.shopdemo.example/user/group").size();
        Screens.tap(name, "确定");
        assertEquals("请输入团队名字", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST http://mallapi.shopdemo.example/user/group").size());

        ((EditText) name.findViewById(R.id.et_name)).setText("先锋队");
        Screens.tap(name, "确定");
        // Waiting for exactly one more request also rules out a duplicate submission.
        Server.waitFor(() -> Server.requests("POST http://mallapi.shopdemo.example/user/group").size() == before + 1);
        List<String> sent = Server.requests("POST http://mallapi.shopdemo.example/user/group");
        String body = sent.get(sent.size() - 1);
        // TaskId comes from the chosen task and TaskName carries the typed team name.
        assertTrue(body, body.contains("\"TaskId\":\"t-1\""));
        assertTrue(body, body.contains("\"TaskName\":\"先锋队\""));
    }

    @Test
    public void friendsShowTheirPartnersAndTheLeaderboardAndShareTheInviteCode() throws Exception {
        final UserFriendsActivity friends = Robolectric.buildActivity(UserFriendsActivity.class).setup().get();
        Server.waitFor(() -> Screens.texts(friends).toString().contains("李四"));
        // The share image opens the invite-code screen, which must stay open rather than finish at
        // once.
        Screens.tapPicture(friends.getWindow().getDecorView(), R.id.img_share);
        MineInviteCodeActivity code = Screens.follow(friends, MineInviteCodeActivity.class);
        assertFalse(code.isFinishing());

        // The partner list is a separate screen, started with no extras.
        final ContributePartnerActivity partners = Robolectric.buildActivity(ContributePartnerActivity.class).setup().get();
        Server.waitFor(() -> Screens.texts(partners).toString().contains("李记五金"));
    }

    /** The member's group-buying screen (nothing opens it; started as the host would) → the team's orders. */
    @Test
    public void theMembersContributionLeadsToTheTeamsOrders() throws Exception {
        // The canned answer sets the member's commit, one buddy's amount and the team's complete
        // and current money; the checks below expect each shown with two decimals.
        Server.answer("api.mall-app.example", "/user/group/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"BuddyMoney\":800.5,"
                + "\"CommitMoney\":1500.5,\"group\":{\"CompleteMoney\":10000,\"CurrentMoney\":3500.5,\"GroupId\":\"g-1\",\"GroupName\":\"冲锋队\"},"
                + "\"buddy_list\":[{\"RealName\":\"李四\",\"MobileNumber\":\"13900002222\",\"Company\":\"示例五金\",\"BuddyOrderAmount\":800.5}]}}");
        final MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        Server.waitFor(() -> Screens.shows(member, "冲锋队"));
        List<String> shown = Screens.texts(member);
        assertTrue(shown.toString(), shown.contains("1500.50元") && shown.contains("800.50元") && shown.contains("10000.00")
                && shown.contains("3500.50元") && shown.contains("已贡献800.50元金额"));
        // The bar's max is CompleteMoney 10000, and CurrentMoney 3500.5 becomes progress 3500
        // because a ProgressBar holds whole numbers.
        android.widget.ProgressBar progress = (android.widget.ProgressBar) member.findViewById(R.id.money_progress);
        assertEquals(10000, progress.getMax());
        assertEquals(3500, progress.getProgress());
        assertEquals(View.VISIBLE, member.findViewById(R.id.img_dir).getVisibility());

        Screens.tap(member, "我的贡献");

        final ContributeOrderActivity orders = Screens.follow(member, ContributeOrderActivity.class);
        Server.waitFor(() -> Screens.texts(orders).toString().contains("HT20261105"));
        // The orders screen loads the team's contracts by the group id from the member answer,
        // g-1.
        assertTrue(!Server.requests("GET http://mallapi.vendor.example/user/group/contract?GroupId=g-1").isEmpty());
    }

    /** My tasks (nothing opens it; started as the host would) list the unfinished teams → a team, or a new task. */
    @Test
    public void myTasksListTheUnfinishedTeams() throws Exception {
        // The user-group stub file is read relative to the working directory and served as this
        // host's answer.
        Server.answer("mallapi.shop.example", "/user/group", new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/api.shop.example/user/group.json")), "UTF-8"));
        final RightsInterestsActivity tasks = Robolectric.buildActivity(RightsInterestsActivity.class).setup().get();
        Server.waitFor(() -> Screens.shows(tasks, "冲锋队"));
        List<String> shown = Screens.texts(tasks);
        assertFalse("a completed team is left out", shown.contains("老队"));
        assertTrue(shown.toString(), shown.contains("3/6人") && shown.contains("已启动") && shown.contains("去贡献") && shown.contains("3500.50"));
        // Row 0's bar follows the same rule: max 10000 and progress 3500 from 3500.50.
        android.widget.ProgressBar progress = (android.widget.ProgressBar) row(tasks, R.id.rv_my_team, 0).findViewById(R.id.team_pb);
        assertEquals(10000, progress.getMax());
        assertEquals(3500, progress.getProgress());

        Screens.click(rowShowing(tasks, "冲锋队"));
        // Tapping the team row passes its GroupId on to the team screen.
        Intent team = org.robolectric.Shadows.shadowOf(tasks).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("g-1", team.getStringExtra("GroupId"));
        Screens.tap(tasks, "6人团任务");
        Intent more = org.robolectric.Shadows.shadowOf(tasks).getNextStartedActivity();
        assertEquals(SixTeamActivity.class.getName(), more.getComponent().getClassName());
        // The task link opens the six-person task list with AT "MAX", unlike the "MIN" that my
        // teams was opened with.
        assertEquals("MAX", more.getStringExtra("AT"));
    }
}

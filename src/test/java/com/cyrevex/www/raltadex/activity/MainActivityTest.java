/*
 * Exercises MainActivity under Robolectric: switching pages of the main_vp ViewPager from the
 * bottom buttons, the login gate on cart and customer service, the data extra on a new intent, and
 * the two-press back exit. It also covers the team invitation queued in DBCipherManager. setUp
 * resets Server and binds MqttService for the chat screen, and idle drains the main looper after
 * each tap so posted work lands before asserting. Logged-in state is simulated by writing
 * user_phone and user_id to SPUtils. handChatDaos gives the ChatDBManager singleton this
 * application's DAOs.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.db.DBCipherManager;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall shell: the bottom buttons and the pages they show, the login gate, the customer-service
 * button, the "data" extra, double back, and the team invitation kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainActivityTest {

    /**
     * Host of /group/info; invitation answers are posted to it over plain http.
     */
    private static final String HOST = "mallapi.shop.example";

    /**
     * Customer service opens the chat, which connects to the MQTT broker through Paho's MqttService; Robolectric
     * binds a service only when the test names the binder to hand out.
     */
    @Before
    public void setUp() throws Exception {
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
    }

    /**
     * Runs the tasks queued on the main looper, so page changes and activity starts posted by a
     * tap are visible to the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat singleton keeps the DAOs of the first application; hand it this one's, as one process would. */
    static void handChatDaos() throws Exception {
        ChatDBManager manager = ChatDBManager.getInstance();
        com.cyrevex.www.raltadex.gen.DaoSession session = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        // A declared field is overwritten only when its type is exactly the class of one of the
        // session's DAOs; fields typed as a superclass or interface are left as they are.
        for (java.lang.reflect.Field field : ChatDBManager.class.getDeclaredFields()) {
            for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) {
                if (field.getType() == dao.getClass()) {
                    // Needed so the reflective write also reaches non-public fields.
                    field.setAccessible(true);
                    field.set(manager, dao);
                }
            }
        }
    }

    @Test
    public void theBottomButtonsSwitchPagesAndTheCartAndServiceAskAGuestToLogIn() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.main_vp);
        Application app = RuntimeEnvironment.getApplication();
        // The pager opens on page 0; 分类 maps to 1, 我的 to 3 and, once logged in, 购物车 to 2.
        assertEquals(0, pager.getCurrentItem());

        MallShell.tab(screen, "分类");
        idle();
        assertEquals(1, pager.getCurrentItem());
        MallShell.tab(screen, "我的");
        idle();
        assertEquals(3, pager.getCurrentItem());

        // As a guest, 购物车 starts LoginActivity and the pager stays on page 3, the page chosen just
        // before.
        MallShell.tab(screen, "购物车");
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, pager.getCurrentItem());
        MallShell.tab(screen, "客服");
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // logged in: the cart page opens, and customer service opens the user's own chat room
        SPUtils.put(app, "user_phone", "13800000011");
        // A phone and an id in the preferences are enough to pass the gate; handChatDaos runs
        // before 客服 so the chat manager already holds this application's DAOs.
        SPUtils.put(app, "user_id", "u-11");
        handChatDaos();
        MallShell.tab(screen, "购物车");
        idle();
        assertEquals(2, pager.getCurrentItem());
        // Once logged in, the cart tap starts no activity; the page change alone answers it.
        assertNull(shadowOf(screen).getNextStartedActivity());
        MallShell.tab(screen, "客服");
        idle();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat room id is the user's own user_id, sent together with type "0".
        assertEquals("u-11", chat.getStringExtra("ChatroomId"));
        assertEquals("0", chat.getStringExtra("type"));
    }

    @Test
    public void theDataExtraPicksThePageAndASecondBackLeavesForTheHomeScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.main_vp);

        // newIntent delivers the intent to the running activity; its data extra selects the page
        // index, first 3 and then 0.
        controller.newIntent(new Intent(screen, MainActivity.class).putExtra("data", 3));
        idle();
        assertEquals(3, pager.getCurrentItem());
        controller.newIntent(new Intent(screen, MainActivity.class).putExtra("data", 0));
        idle();
        assertEquals(0, pager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (true), shows the toast and starts nothing; its time is kept
        // so the second press can be made strictly later.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        final long pressed = System.currentTimeMillis();
        assertEquals("再按一次离开ShopApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the second press comes at least a millisecond later, within the second
        Server.waitFor(() -> System.currentTimeMillis() > pressed);
        // The second press must come more than a millisecond after the first, which is why the
        // wait above busy-polls the clock.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press starts the launcher home intent, ACTION_MAIN with CATEGORY_HOME, and
        // leaves the activity unfinished.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(screen.isFinishing());
    }

    /**
     * Builds one queued invitation: the group id and the ref number vary per test, and the other
     * fields are fixed and reappear in the dialog texts.
     */
    private static String invite(String groupId, String refNo) {
        return "{\"GroupId\":\"" + groupId + "\",\"GroupName\":\"华东采购团\",\"LeaderName\":\"王五\","
                + "\"GroupDescription\":\"采购团队\",\"RefNo\":\"" + refNo + "\"}";
    }

    @Test
    public void aKeptInvitationIsShownOnTheNextVisitAndAcceptingItAnswersTheTeam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "user_phone", "13800000012");
        // The invitation is queued in the store named by the phone followed by mqttEvent, which is
        // the user_phone written just above; the next launch of MainActivity shows it in a dialog.
        DBCipherManager.getInstance(app, "13800000012mqttEvent").insertData(invite("g-7", "r-70"));
        Server.answer(HOST, "/group/info", "{\"ResultCode\":0,\"ResultInfo\":\"已加入团队\"}");
        int before = Server.requests("POST http://" + HOST + "/group/info").size();

        Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is already up when setup returns, so the latest alert dialog is read straight
        // after building the activity.
        final Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title is the LeaderName followed by 邀请你加入.
        assertEquals("王五邀请你加入", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("华东采购团", ((TextView) dialog.findViewById(R.id.tv_team_name)).getText().toString());
        assertEquals("采购团队", ((TextView) dialog.findViewById(R.id.team_type)).getText().toString());

        Views.tap(dialog.getWindow().getDecorView(), "确认");
        Server.waitFor(() -> !dialog.isShowing());

        // Accepting posts exactly one request, whose body carries the GroupId, the RefNo and
        // InviteState 1.
        List<String> posts = Server.requests("POST http://" + HOST + "/group/info");
        assertEquals(before + 1, posts.size());
        String body = posts.get(posts.size() - 1);
        assertTrue(body, body.contains("\"GroupId\":\"g-7\""));
        assertTrue(body, body.contains("\"RefNo\":\"r-70\""));
        assertTrue(body, body.contains("\"InviteState\":\"1\""));
        assertEquals("已加入团队", ShadowToast.getTextOfLatestToast());
        // the queue is emptied once the last invitation is answered
        assertTrue(DBCipherManager.getInstance(app, "13800000012mqttEvent").queryDatas().isEmpty());
    }

    @Test
    public void decliningSendsStateThreeAndAFailedAnswerStillClosesTheInvitation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "user_phone", "13800000013");
        DBCipherManager.getInstance(app, "13800000013mqttEvent").insertData(invite("g-8", "r-80"));
        int before = Server.requests("POST http://" + HOST + "/group/info").size();

        Robolectric.buildActivity(MainActivity.class).setup().get();
        final Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // 关闭 declines the invitation.
        Views.tap(dialog.getWindow().getDecorView(), "关闭");
        // no stored answer: the stand-in answers 404
        Server.waitFor(() -> !dialog.isShowing());

        // Even with no /group/info answer, the dialog closes and exactly one post is recorded,
        // carrying InviteState 3.
        List<String> posts = Server.requests("POST http://" + HOST + "/group/info");
        assertEquals(before + 1, posts.size());
        assertTrue(posts.get(posts.size() - 1).contains("\"InviteState\":\"3\""));
    }
}

package com.cyrevex.www.raltadex;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MessageActivity;
import com.cyrevex.www.raltadex.fragment.MineFragment;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.MqttUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.jiguang.imui.commons.models.IMessage;
import raltadex.chat.ChatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live messages from the other side, published to the MQTT stand-in broker while the program runs: IM
 * messages through the JMessage stand-in's topic and events to the user's topic user/<id>.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LiveMessagesTest {

    private static final String BROKER = "tcp://mqtt.example:1883";
    private static final String IM_TOPIC = "jmessage/messages";
    private static final String HOST = "mallapi.shop.example";

    /** The local broadcast manager is a singleton bound to the first application; start this test's afresh. */
    @Before
    public void logIn() throws Exception {
        Server.reset();
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ChatLogin.logIn();
    }

    /** The session ends with the test, as with the process: the next test's login starts afresh. */
    @After
    public void logOut() throws Exception {
        ChatManager.getInstance().disConnect();
        ChatManager.getInstance().removeChatLisener(MqttUtils.getInstance());
    }

    /** Publishes as the other side does. */
    private static void publish(String topic, String json) throws Exception {
        MqttClient other = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        other.connect();
        other.publish(topic, json.getBytes(StandardCharsets.UTF_8), 1, false);
        other.disconnect();
        other.close();
    }

    /** A text of customer service 7 in the group g16, as the IM service hands it on. */
    private static String imText(String msgId, String text) throws Exception {
        return new JSONObject()
                .put("content", new JSONObject().put("MsgType", "Text").put("MsgContent", text).put("MsgId", msgId)
                        .put("SenderId", "7").put("ChatId", "c1").put("MsgCreateTime", "2026-12-15 10:05:00")
                        .put("SenderInfo", new JSONObject().put("UserId", "7").put("RealName", "客服7")
                                .put("HeadImageUrl", "").put("MobileNumber", "").toString()))
                .put("targetInfo", new JSONObject().put("groupID", "g16")).toString();
    }

    /**
     * Starts the user's MQTT session as a login does (LoginActivity's MqttUtils.initMqtt). The broker keeps the
     * session of the user's client (the app connects without a clean session), so what is published to
     * user/<id> from here on waits for the app's subscription.
     */
    private static void connect(String userId) throws Exception {
        MqttClient session = new MqttClient(BROKER, "user/" + userId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(false);
        session.connect(options);
        session.subscribe("user/" + userId, 2);
        session.disconnect();
        session.close();
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        SPUtils.put(app, "user_id", userId);
        MqttUtils.getInstance().initMqtt(app, userId, "");
    }

    private static String event(JSONObject body) throws Exception {
        return new JSONObject().put("MessageType", "Event").put("MessageBody", body).toString();
    }

    @SuppressWarnings("unchecked")
    private static MyMessage shown(ChatRoomActivity room, String text) {
        for (MyMessage message : (List<MyMessage>) room.getMsgListAdapter().getMessageList()) {
            if (text.equals(message.getText())) {
                return message;
            }
        }
        return null;
    }

    private static View content(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** With the service room open, customer service's reply through the IM service shows in it. */
    @Test
    public void aReplyThroughTheImServiceShowsInTheOpenRoom() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.tap(content(main), "客服");
        Intent next = shadowOf(main).getNextStartedActivity();
        final ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, next).setup().get();
        Server.waitFor(() -> shown(room, "在吗") != null);

        publish(IM_TOPIC, imText("m3", "明天上午发货"));
        Server.waitFor(() -> shown(room, "明天上午发货") != null);
        assertEquals(IMessage.MessageType.RECEIVE_TEXT, shown(room, "明天上午发货").getType());
        assertEquals("7", shown(room, "明天上午发货").getFromUser().getId());
    }

    /** An IM message reloads the open message centre, which shows the room's new last message. */
    @Test
    public void anImMessageReloadsTheMessageCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.tap(content(main), "消息");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) centre.findViewById(R.id.rv_invitation);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        Server.answer(HOST, "/app/chat/mymsg", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"MsgCreateTime\":"
                + "\"2026-12-15 10:05:00\",\"MsgContent\":\"明天上午发货\",\"HeadImageUrl\":\"\",\"MsgType\":\"Text\","
                + "\"CategoryBId\":\"3\",\"ChatType\":\"0\",\"MsgUnreadCount\":4,\"CategoryBName\":\"钢材\"}]}");
        publish(IM_TOPIC, imText("m4", "明天上午发货"));
        Server.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return Views.withText(list, "明天上午发货") != null;
        });
        assertEquals(4, SPUtils.get(centre, "no_read_count", 0));
    }

    /**
     * Opens the message centre from the main screen, waits for its list, and closes it again, as a user does with
     * its back button.
     */
    private static MainActivity openAndCloseTheMessageCentre(ActivityController<MainActivity> main) throws Exception {
        Views.tap(content(main.get()), "消息");
        main.pause();
        ActivityController<MessageActivity> centre =
                Robolectric.buildActivity(MessageActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        // its list's answer stores the unread count; it must not land after the test reads that count
        final RecyclerView list = (RecyclerView) centre.get().findViewById(R.id.rv_invitation);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        main.stop();
        centre.get().finish();
        centre.pause();
        main.restart().resume();
        centre.stop().destroy();
        return main.get();
    }

    /**
     * An IM message counts on the home page's message badge and on the mine page's, also after a screen
     * opened over the main screen was closed.
     */
    @Test
    public void anImMessageCountsOnTheHomeAndMineBadges() throws Exception {
        final MainActivity main = openAndCloseTheMessageCentre(Robolectric.buildActivity(MainActivity.class).setup());
        final View message = Views.withText(content(main), "消息");
        final String counted = String.valueOf((int) SPUtils.get(main, "no_read_count", 0) + 1);

        publish(IM_TOPIC, imText("m5", "您的货已发出"));
        Server.waitFor(() -> Views.withText((View) message.getParent(), counted) != null);
        assertEquals(counted, String.valueOf(SPUtils.get(main, "no_read_count", 0)));

        Views.tap(content(main), "我的");
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        View icon = mine.findViewById(R.id.function_icon);
        assertTrue(Views.withText((View) icon.getParent(), counted) != null);
    }

    /**
     * A TEAM_REQUEST event to user/<id> shows the invitation on the screen in front (not on a closed one);
     * accepting it joins the team.
     */
    @Test
    public void aTeamRequestToTheUserShowsTheInvitationAndAcceptingItJoins() throws Exception {
        MainActivity main = openAndCloseTheMessageCentre(Robolectric.buildActivity(MainActivity.class).setup());
        connect("u-241");
        publish("user/u-241", event(new JSONObject().put("EventType", "TEAM_REQUEST").put("RealName", "钱七")
                .put("MobileNumber", "13900000031").put("RefNo", "r-31")));
        Server.waitFor(() -> invitation() != null);
        Dialog dialog = invitation();
        Context owner = dialog.getContext();
        while (!(owner instanceof android.app.Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        assertEquals(main, owner);
        assertTrue(Views.withText(dialog.getWindow().getDecorView(), "钱七13900000031邀请你加入") != null);
        assertEquals(1, SPUtils.get(main, "user", "unread_message", 0));

        Views.tap(dialog.getWindow().getDecorView(), "确认");
        Server.waitFor(() -> !dialog.isShowing());
        assertEquals("2", SPUtils.get(main, "user_type", ""));
        assertEquals(1, Server.requests("GET http://" + HOST + "/user/market/invite?MobileNumber=13900000031").size());
    }

    private static Dialog invitation() {
        for (Dialog each : ShadowDialog.getShownDialogs()) {
            if (each.isShowing() && Views.withText(each.getWindow().getDecorView(), "邀请信息") != null) {
                return each;
            }
        }
        return null;
    }

    /** A CARD_REVIEW event to user/<id> stores the new state and posts its notification. */
    @Test
    public void aCardReviewToTheUserIsStoredAndNotified() throws Exception {
        // the reloaded user info stores its company
        Server.answer(HOST, "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-242\","
                + "\"BusinessCategory\":\"c-2\",\"BusinessCategoryName\":\"五金\",\"Company\":\"新公司\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        connect("u-242");
        publish("user/u-242", event(new JSONObject().put("EventType", "CARD_REVIEW").put("EventText", "名片审核通过")
                .put("UserState", 4).put("UserType", "1").put("BusinessCategory", "c-2").put("BusinessCategoryName", "五金")));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Server.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("名片审核通过", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(4, SPUtils.get(main, "user_state", 0));
        assertEquals("c-2", SPUtils.get(main, "business_category", ""));
        assertEquals("五金", SPUtils.get(main, "business_category_name", ""));
        Server.waitFor(() -> "新公司".equals(SPUtils.get(main, "user_company", "")));
    }

    /**
     * A team invitation that comes while the program is in the background is kept and shown on return;
     * accepting it answers the team and makes the user a team member (user_type 2).
     */
    @Test
    public void anInvitationWhileAwayIsShownOnReturnAndAcceptingMakesAMember() throws Exception {
        Server.answer(HOST, "/group/info", "{\"ResultCode\":0,\"ResultInfo\":\"已加入团队\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        connect("u-243");
        controller.pause().stop();
        publish("user/u-243", event(new JSONObject().put("EventType", "TEAM_REQUEST").put("RealName", "王五")
                .put("MobileNumber", "13900000032").put("RefNo", "r-32").put("GroupId", "g-32")
                .put("GroupName", "华东采购团").put("LeaderName", "王五").put("GroupDescription", "采购团队")));
        // the invitation counts as unread, and is kept for the return
        Server.waitFor(() -> (int) SPUtils.get(controller.get(), "user", "unread_message", 0) == 1);

        controller.restart().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Views.withText(dialog.getWindow().getDecorView(), "王五邀请你加入") != null);
        Views.tap(dialog.getWindow().getDecorView(), "确认");
        Server.waitFor(() -> !dialog.isShowing());
        assertEquals("2", SPUtils.get(controller.get(), "user_type", ""));
        String sent = Server.requests("POST http://" + HOST + "/group/info").get(0);
        assertTrue(sent, sent.contains("\"InviteState\":\"1\"") && sent.contains("\"GroupId\":\"g-32\""));
    }
}

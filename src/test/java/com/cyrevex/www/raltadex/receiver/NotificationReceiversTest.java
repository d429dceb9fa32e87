package com.cyrevex.www.raltadex.receiver;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.utils.MqttUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notifications (J05): a chat message arriving over MQTT, the MQTT events the shell listens to, and JPush's
 * intents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NotificationReceiversTest {

    private static final String HOST = "mallapi.shop.example";

    /** The local broadcast manager is a singleton bound to the first application; start this test's afresh. */
    @Before
    public void setUp() throws Exception {
        Server.reset();
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification latestNotification() {
        Application app = RuntimeEnvironment.getApplication();
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** MqttUtils hands each chat message to the chat store, whose singleton keeps the first application's DAOs. */
    private static void chatStoreFor(String clientId) throws Exception {
        ChatDBManager manager = ChatDBManager.getInstance();
        com.cyrevex.www.raltadex.gen.DaoSession session = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        for (java.lang.reflect.Field field : ChatDBManager.class.getDeclaredFields()) {
            for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) {
                if (field.getType() == dao.getClass()) {
                    field.setAccessible(true);
                    field.set(manager, dao);
                }
            }
        }
        manager.init(RuntimeEnvironment.getApplication(), clientId);
    }

    private static String chat(double id, JSONObject from, String type, String text) throws Exception {
        return new JSONObject().put("MessageId", "m-" + id).put("MessageID", id).put("Timestamp", 1000)
                .put("MessageType", "chatroom").put("From", from)
                .put("MessageBody", new JSONObject().put("Type", type).put("Text", text)).toString();
    }

    @Test
    public void aChatMessageOverMqttBecomesANotificationThatOpensTheShell() throws Exception {
        chatStoreFor("user/u-21");
        MqttUtils.getInstance().receiveMessage("chatroom/room-21",
                chat(1, new JSONObject().put("ClientID", "user/u-5").put("UserId", "u-5").put("DisplayName", "李四"), "Text", "货到了吗"));
        idle();

        Notification notification = latestNotification();
        assertEquals("李四", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("货到了吗", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(0, opens.getIntExtra("data", -1));
    }

    @Test
    public void aGroupMessageIsTitledWithTheGroupAndAnImageShowsAsAPlaceholder() throws Exception {
        Intent broadcast = new Intent("cn.raltadex.www.mqtt").putExtra("mqttMessage",
                chat(2, new JSONObject().put("UserId", "u-6").put("DisplayName", "王五")
                        .put("Group", new JSONObject().put("GroupName", "采购群").toString()), "Image", ""));
        new MqttMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);

        Notification notification = latestNotification();
        assertEquals("采购群", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[图片]", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static void event(Context context, JSONObject body) throws Exception {
        byte[] data = new JSONObject().put("MessageType", "Event").put("MessageBody", body).toString().getBytes(StandardCharsets.UTF_8);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event2").putExtra("data", data));
        idle();
    }

    @Test
    public void anApprovedCardIsStoredAndNotifiedAndTheUserIsReloaded() throws Exception {
        // the reloaded user info stores its category too, and may arrive before the checks below
        Server.answer(HOST, "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-1001\","
                + "\"BusinessCategory\":\"c-9\",\"BusinessCategoryName\":\"五金\",\"Company\":\"新公司\"}}");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        int before = Server.requests("GET http://" + HOST + "/user/info").size();

        event(screen, new JSONObject().put("EventType", "CARD_REVIEW").put("EventText", "名片审核通过")
                .put("UserState", 3).put("UserType", "1").put("BusinessCategory", "c-9").put("BusinessCategoryName", "五金"));

        assertEquals(3, SPUtils.get(screen, "user_state", 0));
        assertEquals("1", SPUtils.get(screen, "user_type", ""));
        assertEquals("c-9", SPUtils.get(screen, "business_category", ""));
        assertEquals("五金", SPUtils.get(screen, "business_category_name", ""));
        Notification notification = latestNotification();
        assertEquals("您有一条新通知", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("名片审核通过", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Server.waitFor(() -> "新公司".equals(SPUtils.get(screen, "user_company", "")));
        assertTrue(Server.requests("GET http://" + HOST + "/user/info").size() > before);
    }

    @Test
    public void aTeamRequestInFrontCountsAsUnreadAndAcceptingItJoinsTheMarket() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Server.answer(HOST, "/user/market/invite", "{\"ResultCode\":0,\"ResultInfo\":\"邀请已接受\"}");

        event(screen, new JSONObject().put("EventType", "TEAM_REQUEST").put("RealName", "赵六")
                .put("MobileNumber", "13900000021").put("RefNo", "r-21"));

        assertEquals(1, SPUtils.get(screen, "user", "unread_message", 0));
        // the home page's loading indicator may come and go meanwhile: pick the invitation by its views
        Dialog shown = null;
        for (Dialog each : ShadowDialog.getShownDialogs()) {
            if (each.findViewById(R.id.tv_team_name) != null) {
                shown = each;
            }
        }
        final Dialog dialog = shown;
        assertTrue(dialog.isShowing());
        assertEquals("邀请信息", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("赵六13900000021邀请你加入", ((TextView) dialog.findViewById(R.id.tv_team_name)).getText().toString());

        Views.tap(dialog.getWindow().getDecorView(), "确认");
        Server.waitFor(() -> !dialog.isShowing());
        assertEquals("2", SPUtils.get(screen, "user_type", ""));
        List<String> asked = Server.requests("GET http://" + HOST + "/user/market/invite?MobileNumber=13900000021");
        assertTrue(asked.size() > 0);
    }

    @Test
    public void aJPushRegistrationStartsThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        idle();

        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

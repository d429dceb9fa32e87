/*
 * Drives incoming chat messages, MQTT events and a JPush registration through the app's receivers
 * under Robolectric. It checks what reaches the shadow notification manager or the list of started
 * services. Each test starts from a fresh server state and a fresh local broadcast manager, both
 * set up in setUp. The chat test first points the chat store's singleton at this run's DAOs with
 * chatStoreFor, then feeds a message built by chat into MqttUtils and idles the main looper before
 * reading the newest notification. The other tests call the receivers' onReceive directly or send
 * a real broadcast.
 */
package com.cyrevex.www.raltadex.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.MyApplication;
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

import java.util.List;

import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notifications: a chat message arriving over MQTT and JPush's intents (the MQTT events: LiveMessagesTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NotificationReceiversTest {

    /** The local broadcast manager is a singleton bound to the first application; start this test's afresh. */
    @Before
    public void setUp() throws Exception {
        Server.reset();
        // Clearing the static field with a null target makes the next getInstance build a manager
        // for the current application instead of returning the one made for an earlier test's
        // application.
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void idle() {
        // Runs everything queued on the main looper, so any work a call posted rather than did
        // inline has finished before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification latestNotification() {
        Application app = RuntimeEnvironment.getApplication();
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification is the last one in the list. The result is null when none was
        // posted, which makes the asserts that follow throw a NullPointerException instead of
        // failing with a message.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** MqttUtils hands each chat message to the chat store, whose singleton keeps the first application's DAOs. */
    private static void chatStoreFor(String clientId) throws Exception {
        ChatDBManager manager = ChatDBManager.getInstance();
        com.cyrevex.www.raltadex.gen.DaoSession session = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        // Every field whose declared type is exactly the class of one of this session's DAOs is
        // overwritten with that DAO, and fields of any other type are left alone. init then runs
        // with the given client id.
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
        // Example: chat(1, ...) yields MessageId "m-1.0", because the double id is concatenated,
        // and MessageID 1.0. Timestamp is fixed at 1000 and MessageType is always chatroom.
        return new JSONObject().put("MessageId", "m-" + id).put("MessageID", id).put("Timestamp", 1000)
                .put("MessageType", "chatroom").put("From", from)
                .put("MessageBody", new JSONObject().put("Type", type).put("Text", text)).toString();
    }

    @Test
    public void aChatMessageOverMqttBecomesANotificationThatOpensTheShell() throws Exception {
        // The receiving user, user/u-21, is a different client from the sender, user/u-5.
        chatStoreFor("user/u-21");
        MqttUtils.getInstance().receiveMessage("chatroom/room-21",
                chat(1, new JSONObject().put("ClientID", "user/u-5").put("UserId", "u-5").put("DisplayName", "李四"), "Text", "货到了吗"));
        idle();

        Notification notification = latestNotification();
        assertEquals("李四", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("货到了吗", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent the notification's PendingIntent was built from, so
        // its target class and extras can be checked without firing it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The -1 default tells a missing "data" extra apart from the expected 0.
        assertEquals(0, opens.getIntExtra("data", -1));
    }

    @Test
    public void aGroupMessageIsTitledWithTheGroupAndAnImageShowsAsAPlaceholder() throws Exception {
        // Group is put as a JSON string, not a nested object, and this sender has no ClientID. The
        // body is an image with empty text.
        Intent broadcast = new Intent("cn.raltadex.www.mqtt").putExtra("mqttMessage",
                chat(2, new JSONObject().put("UserId", "u-6").put("DisplayName", "王五")
                        .put("Group", new JSONObject().put("GroupName", "采购群").toString()), "Image", ""));
        // onReceive is called directly on the calling thread, so no looper idling is needed before
        // reading the notification.
        new MqttMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);

        Notification notification = latestNotification();
        assertEquals("采购群", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[图片]", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** An event type the app does not know is skipped; a team's new state with no screen open is still stored. */
    @Test
    public void anUnknownEventIsSkippedAndATeamStateWithNoScreenOpenIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManger.getAppManager().finishAllActivity();
        // The event payload travels as the bytes of the JSON text in the "data" extra, not as a
        // string.
        new MqttEvent2Receiver().onReceive(app, new Intent("event2").putExtra("data", new JSONObject().put("MessageType", "Event")
                .put("MessageBody", new JSONObject().put("EventType", "NEW_KIND")).toString().getBytes()));
        new MqttEvent2Receiver().onReceive(app, new Intent("event2").putExtra("data", new JSONObject().put("MessageType", "Event")
                .put("MessageBody", new JSONObject().put("EventType", "TEAM_STATE").put("UserType", "3").put("EventText", "您已加入团队")).toString().getBytes()));

        // After both events, the stored user_type and the newest notification both come from the
        // team-state event, with UserType "3" and its EventText.
        assertEquals("3", SPUtils.get(app, "user_type", "").toString());
        assertEquals("您已加入团队", latestNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aJPushRegistrationStartsThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Package and category are both set to the app's package name, so the broadcast reaches
        // the app's own receiver for the registration action.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        // Broadcast delivery is queued on the main looper, so the receiver runs only once the
        // looper idles.
        idle();

        // getNextStartedService takes the first service started since the last such call, and that
        // service must be PushService.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

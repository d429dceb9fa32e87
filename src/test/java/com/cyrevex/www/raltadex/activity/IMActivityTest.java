/*
 * Connects the app's chat to the MQTT broker and plays the service side with a second Paho client.
 * Setup binds a real MqttService, swaps this application's DAOs into the ChatDBManager singleton,
 * stores the fields a login stores, and starts MQTT for user 16. It then waits for ChatManager to
 * report a connection. The test publishes from IMActivity and checks the payload seen on
 * chatroom/16, then publishes an answer and waits for it in the activity's message list. Teardown
 * destroys the activity before closing both connections, so the chat ends cleanly for the next
 * test.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.utils.MqttUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.imui.commons.models.IMessage;
import raltadex.chat.ChatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The online service screen (IMActivity, started by the goods' 客服 button) talks to the room
 * chatroom/<user id> over the MQTT stand-in broker through ChatManager, as ChatController does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class IMActivityTest {

    /**
     * The service-side client: it subscribes to the room to see what the app publishes, and
     * publishes answers into it.
     */
    private MqttClient other;
    private ActivityController<IMActivity> controller;

    @Before
    public void logInAndConnect() throws Exception {
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Binding is answered with this service's binder, so the app's MQTT client can bind and
        // connect during the test.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        // The chat singleton keeps the DAOs of the application that first made it; hand it this one's.
        com.cyrevex.www.raltadex.gen.DaoSession session = ((MyApplication) app).getDaoSession();
        // Any ChatDBManager field whose type is exactly a DAO class of this session gets that DAO.
        // Fields typed as a supertype are left as they were.
        for (java.lang.reflect.Field field : ChatDBManager.class.getDeclaredFields()) {
            for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) {
                if (field.getType() == dao.getClass()) {
                    field.setAccessible(true);
                    field.set(ChatDBManager.getInstance(), dao);
                }
            }
        }
        // what a login stores, and its start of MQTT
        SPUtils.put(app, "user_id", "16");
        SPUtils.put(app, "user_type", "1");
        SPUtils.put(app, "user_realName", "张三");
        SPUtils.put(app, "user_phone", "13800000016");
        // an earlier test's session ends as a logout ends it (SetActivity), before this login's MQTT start
        ChatManager.getInstance().disConnect();
        MqttUtils.getInstance().initMqtt(app, "16", "");
        // initMqtt connects asynchronously; publishing before isConn would lose the message.
        Server.waitFor(() -> ChatManager.getInstance().isConn());
        // The client id matches the ClientID the answer below claims to come from.
        other = new MqttClient("tcp://mqtt.example:1883", "customer/7", new MemoryPersistence());
        other.connect();
    }

    @After
    public void disconnect() throws Exception {
        if (controller != null) {
            // The activity is torn down while the chat connection still exists, and ChatManager is
            // disconnected last.
            controller.pause().stop().destroy();
        }
        other.disconnect();
        other.close();
        ChatManager.getInstance().disConnect();
    }

    @Test
    public void sendsTextToTheRoomAndShowsWhatTheServiceAnswers() throws Exception {
        final List<String> published = new CopyOnWriteArrayList<>();
        other.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // Each entry is "topic payload", because MqttMessage.toString gives the payload as
                // text.
                published.add(topic + " " + message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        // Subscribing before the activity starts ensures its first publish is not missed.
        other.subscribe("chatroom/16", 2);
        controller = Robolectric.buildActivity(IMActivity.class).setup();
        final IMActivity activity = controller.get();
        assertEquals("在线客服", activity.titleTv.getText().toString());

        EditText input = activity.chatInput.getInputView();
        input.setText("你好");
        Views.tap(activity.chatInput, "发送");
        Server.waitFor(() -> !published.isEmpty());
        String sent = published.get(0);
        assertTrue(sent, sent.startsWith("chatroom/16 "));
        // Stripping the topic prefix leaves the JSON payload the app built.
        JSONObject body = new JSONObject(sent.substring("chatroom/16 ".length()));
        assertEquals("Text", body.getJSONObject("MessageBody").getString("Type"));
        assertEquals("你好", body.getJSONObject("MessageBody").getString("Text"));
        assertEquals("16", body.getJSONObject("From").getString("UserId"));
        // The user's own text is listed as a sent message.
        assertEquals(IMessage.MessageType.SEND_TEXT, shown(activity, "你好").getType());

        // The answer comes from user 7, not the logged-in 16, so the activity lists it as
        // received.
        JSONObject answer = new JSONObject()
                .put("MessageId", "answer-1")
                .put("MessageID", 5)
                .put("Timestamp", 100)
                .put("MessageType", "chatroom")
                .put("From", new JSONObject().put("ClientID", "customer/7").put("UserId", "7").put("DisplayName", "客服7"))
                .put("MessageBody", new JSONObject().put("Type", "Text").put("Text", "您好，请问有什么可以帮您？"));
        other.publish("chatroom/16", answer.toString().getBytes("UTF-8"), 2, false);
        Server.waitFor(() -> shown(activity, "您好，请问有什么可以帮您？") != null);
        assertEquals(IMessage.MessageType.RECEIVE_TEXT, shown(activity, "您好，请问有什么可以帮您？").getType());
    }

    /**
     * Scans the adapter's messages and returns the first whose text equals the argument. It
     * returns null when none matches, which is what the wait on an incoming message polls for.
     */
    private static MyMessage shown(IMActivity activity, String text) {
        for (MyMessage message : activity.getMsgAdapter().getMessageList()) {
            if (text.equals(message.getText())) {
                return message;
            }
        }
        return null;
    }
}

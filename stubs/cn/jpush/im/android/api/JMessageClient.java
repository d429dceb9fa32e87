// Local stand-in for JMessage 2.x (cn.jpush.im.android.api.JMessageClient), which no registry serves.
// The IM cloud service is stood in for by the topic "jmessage/messages" of the MQTT broker that stubs/server
// runs (mqtt.example:1883): the other side publishes each message there as JSON (see the README).
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Entry point of the IM service. The first registered receiver connects the service; each message that
 * arrives then reaches every registered receiver as a MessageEvent: to its public onEvent(MessageEvent) on
 * the service's own thread, and to its public onEventMainThread(MessageEvent) on the main thread.
 */
public class JMessageClient {
    private static final String TAG = "JMessageClient";
    static final String BROKER = "tcp://mqtt.example:1883";
    static final String TOPIC = "jmessage/messages";

    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static MqttClient client;

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
        connect();
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Ends the connection to the service; the next registered receiver connects again. */
    public static synchronized void logout() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            } catch (MqttException e) {
                Log.w(TAG, "logout", e);
            }
            client = null;
        }
    }

    private static synchronized void connect() {
        if (client != null && client.isConnected()) {
            return;
        }
        logout();
        try {
            MqttClient next = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setConnectionTimeout(3);
            next.connect(options);
            next.subscribe(TOPIC, 1, (topic, message) -> receive(new String(message.getPayload(), StandardCharsets.UTF_8)));
            client = next;
        } catch (MqttException e) {
            Log.w(TAG, "the IM service cannot be reached", e);
        }
    }

    /** {"content": {extra: value, ...}, "targetInfo": {"groupID": ..., ...}} becomes one MessageEvent. */
    private static void receive(String json) {
        final MessageEvent event;
        try {
            JSONObject in = new JSONObject(json);
            event = new MessageEvent(new Received(in.getJSONObject("content"), in.getJSONObject("targetInfo")));
        } catch (JSONException e) {
            Log.w(TAG, "not an IM message: " + json, e);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (final Object receiver : receivers) {
            call(receiver, "onEvent", event);
            main.post(() -> call(receiver, "onEventMainThread", event));
        }
    }

    private static void call(Object receiver, String name, MessageEvent event) {
        try {
            receiver.getClass().getMethod(name, MessageEvent.class).invoke(receiver, event);
        } catch (NoSuchMethodException e) {
            // this receiver takes no events on that thread
        } catch (ReflectiveOperationException | RuntimeException e) {
            // one receiver's failure keeps the message from none of the others
            Log.w(TAG, name + " of " + receiver.getClass().getName(), e);
        }
    }

    /** A received message: its string extras, and its group as the map of the group's fields. */
    private static final class Received extends Message {
        Received(JSONObject extras, JSONObject group) throws JSONException {
            contentType = ContentType.custom;
            content = new MessageContent();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                content.setStringExtra(key, extras.getString(key));
            }
            Map<String, Object> fields = new HashMap<>();
            for (Iterator<String> keys = group.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, group.get(key));
            }
            targetInfo = fields;
        }

        @Override
        public UserInfo getFromUser() {
            return null;
        }

        @Override
        public void setOnSendCompleteCallback(BasicCallback callback) {
        }

        @Override
        public boolean isSendCompleteCallbackExists() {
            return false;
        }

        @Override
        public void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback) {
        }

        @Override
        public boolean isContentDownloadProgressCallbackExists() {
            return false;
        }

        @Override
        public boolean isContentUploadProgressCallbackExists() {
            return false;
        }

        @Override
        public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
        }

        @Override
        public String getFromAppKey() {
            return null;
        }

        @Override
        public String getTargetAppKey() {
            return null;
        }

        @Override
        public String getTargetID() {
            return null;
        }

        @Override
        public String getTargetName() {
            return null;
        }

        @Override
        public boolean haveRead() {
            return false;
        }

        @Override
        public boolean isAtAll() {
            return false;
        }

        @Override
        public boolean isAtMe() {
            return false;
        }

        @Override
        public void getAtUserList(GetUserInfoListCallback callback) {
        }

        @Override
        public void setUnreceiptCnt(int unreceiptCnt) {
        }

        @Override
        public void setUnreceiptMtime(long unreceiptMtime) {
        }

        @Override
        public int getUnreceiptCnt() {
            return 0;
        }

        @Override
        public long getUnreceiptMtime() {
            return 0;
        }

        @Override
        public void getReceiptDetails(GetReceiptDetailsCallback callback) {
        }

        @Override
        public void setHaveRead(BasicCallback callback) {
        }
    }
}

/*
 * Keeps one MqttAndroidClient per user: it connects with a retry loop, subscribes to saved topics,
 * publishes payloads and routes incoming chat-room messages to a local database and to local
 * broadcasts. createClient builds the client and options, seeds the highest known message ID from
 * the database, installs the callback, and then schedules the connect runnable. Connect outcomes
 * return to a Handler as what 2 (connected) or what 3 (failed). On 2, a one-shot MqttConnCallBack
 * is notified and cleared, or, when none is set, the saved topics are subscribed. On 3, the
 * callback is notified, or else another attempt is scheduled one second later.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.db.DBCipherManager;
import com.cyrevex.www.raltadex.model.MqttMessageModel;

import java.util.List;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttAndroidManager {
    private final static String TAG = "MqttAndroidManager";
    private MqttAndroidClient mqttAndroidClient;
    private MqttConnectOptions options;
    /**
     * Parallel to qos, index for index, and set only by subscribe; handler message 2 reads both
     * arrays.
     */
    private String[] topicFilter;
    private int[] qos;
    /**
     * One-shot: when set, it receives the next connect outcome in place of the default subscribe
     * or retry, and it is then cleared.
     */
    private MqttConnCallBack mqttConnCallBack;
    private String userId;
    private Context context;
    private String clientId;
    private String mChatRoomId;
    private DBCipherManager dbCipherManager;
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Connected: removing every queued callback and message cancels any pending retry
                // runnables.
                case 2:
                    if (handler != null)
                        handler.removeCallbacksAndMessages(null);
                    if (mqttConnCallBack != null) {
                        mqttConnCallBack.onSuccess();
                        mqttConnCallBack = null;
                    } else {
                        try {
                            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                                Log.d(TAG, "handleMessage:  订阅成功");
                                // Each topicFilter[i] is subscribed with qos[i], so qos must be at
                                // least as long as topicFilter.
                                int length = topicFilter.length;
                                for (int i = 0; i < length; i++) {
                                    mqttAndroidClient.subscribe(topicFilter[i], qos[i]);
                                }
                                SPUtils.get(context.getApplicationContext(), "user_phone", "").toString();
                            }
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Failed: without a one-shot callback, the code schedules another connect attempt.
                case 3:
                    if (mqttConnCallBack != null) {
                        mqttConnCallBack.onFailed();
                        mqttConnCallBack = null;
                    } else {
                        //重新尝试连接
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1 * 1000);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);
    /**
     * -1 means no stored message ID is known yet. createClient seeds it from the database, and
     * handleMessage raises it as messages arrive.
     */
    private long nativeMaxMessageID = -1;

    /**
     * The holder class creates the instance on the first getInstance call.
     */
    public static MqttAndroidManager getInstance() {
        return MqttAndroidManagerHolder.MQTT_ANDROID_MANAGER;
    }

    public static class MqttAndroidManagerHolder {
        public static final MqttAndroidManager MQTT_ANDROID_MANAGER = new MqttAndroidManager();
    }

    /**
     * 创建客户端
     *
     * @param context
     * @param serverUri
     * @param userPhone
     */
    public void createClient(Context context, String serverUri, String userPhone) {
        // The phone number serves as the user id, the MQTT client id and the topic suffix; for
        // example, "123" gives the topics user/123 and chatroom/123.
        userId = userPhone;
        clientId = "user/" + userId;
        this.context = context;
        mChatRoomId = "chatroom/" + userId;
        // A connected client is disconnected first. A client that is not connected is closed
        // and replaced.
        if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
            try {
                disConnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else if (mqttAndroidClient != null) {
            mqttAndroidClient.unregisterResources();
            mqttAndroidClient.close();
        }
        mqttAndroidClient = new MqttAndroidClient(context, serverUri, userPhone);
        options = new MqttConnectOptions();
        // With a persistent session, the broker keeps this client id's subscriptions and queued
        // QoS 1 and QoS 2 messages across reconnects.
        options.setCleanSession(false);
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        // Connect timeout is 10 seconds, and the keep-alive ping interval below is 20 seconds.
        options.setConnectionTimeout(10);
        // 设置心跳包发送间隔
        options.setKeepAliveInterval(20);
        // The database is opened for the user_phone stored in SPUtils, not for the userPhone
        // argument.
        dbCipherManager = DBCipherManager.getInstance(context, SPUtils.get(context,
                "user_phone", "").toString());
        // The row returned by queryPageData(0, 1), if any, seeds nativeMaxMessageID and is also
        // published in the application's tempDataMap.
        List<Map<String, MqttMessageModel>> maps = dbCipherManager.queryPageData(0, 1);
        if (maps != null && maps.size() > 0) {
            MqttMessageModel message = maps.get(0).get("message");
            nativeMaxMessageID = (long) message.getMessageID();
            ((MyApplication) context.getApplicationContext()).tempDataMap.put("nativeMaxMessageID", nativeMaxMessageID);
        }
        mqttAndroidClient.setCallback(new MqttCallback() {

            @Override
            public void connectionLost(Throwable cause) {
                // The client is set to null only inside disConnect, so this check skips
                // reconnecting after an explicit disconnect.
                if (mqttAndroidClient != null) {
                    //开启重新连接！
                    startReconnect();
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                message.getId();
                Log.d(TAG, "messageArrived: " + topic);
                handleMessage(topic, message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
        //开启重新连接！
        startReconnect();
    }

    /**
     * 开始重连
     */
    public void startReconnect() {
        // Each call posts another runnable without removing earlier ones; an extra run does
        // nothing once the client is connected.
        handler.postDelayed(runnable, 1 * 1000);
    }

    /**
     * The callback stored here receives the next connect outcome instead of the default subscribe
     * or retry.
     */
    public void startReconnect(MqttConnCallBack mqttConnCallBack) {
        this.mqttConnCallBack = mqttConnCallBack;
        handler.postDelayed(runnable, 1 * 1000);
    }

    /**
     * 是否已连接
     *
     * @return
     */
    public boolean isConn() {
        if (mqttAndroidClient != null) {
            return mqttAndroidClient.isConnected();
        }
        return false;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "run: ");
            // Does nothing when no client exists or when it is already connected.
            if (mqttAndroidClient != null && !mqttAndroidClient.isConnected()) {
                try {
                    // connect is asynchronous. Its onSuccess posts 2, which drops queued retries,
                    // and its onFailure posts 3, which schedules another try.
                    IMqttToken token = mqttAndroidClient.connect(options);
                    token.setActionCallback(new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            int messageId = asyncActionToken.getMessageId();
                            Log.d(TAG, "onSuccess: " + messageId);
                            handler.sendEmptyMessage(2);
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            Log.d(TAG, "onFailure: " + asyncActionToken.getException());
                            Log.d(TAG, "onFailure: " + exception.getMessage());
                            handler.sendEmptyMessage(3);
                        }
                    });
                    if (token != null) {
                        MqttException exception = token.getException();
                        if (exception != null) {
                            int reasonCode = exception.getReasonCode();
                            Log.d(TAG, "run: " + reasonCode);
                        }
                    }
                    // If the client reports connected right after connect returns, success is
                    // posted at once without waiting for onSuccess.
                    if (mqttAndroidClient.isConnected()) {
                        handler.sendEmptyMessage(2);
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                    // A synchronous connect failure takes the same path as an asynchronous one.
                    handler.sendEmptyMessage(3);
                }
            }
        }
    };

    /**
     * The topics are stored for the next success message. If the client is already connected,
     * message 2 is posted so subscription happens now, unless a one-shot callback is waiting, in
     * which case that callback is notified instead.
     */
    public void subscribe(String[] topicFilter, int[] qos) {
        this.topicFilter = topicFilter;
        this.qos = qos;
        if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Wraps a single topic into one-element arrays.
     */
    public void subscribe(String topic, int qos) {
        subscribe(new String[]{topic}, new int[]{qos});
    }

    /**
     * 发布消息
     *
     * @param topic
     * @param payload
     * @param qos
     * @param retained
     * @throws MqttException
     */
    public void publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        // When not connected, message 3 is posted first (retry or callback), and then
        // MqttException with reason code -1 is thrown to the caller.
        if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
            try {
                String s = new String(payload);
                try {
                    // The payload is decoded with the platform default charset and parsed only to
                    // log its messageId. If parsing throws, the outer catch skips the publish.
                    MqttMessageModel mqttMessageModel = CommonUtils.jsonToBean(s, MqttMessageModel.class);
                    IMqttDeliveryToken token = mqttAndroidClient.publish(topic, payload, qos, retained,
                            context, new IMqttActionListener() {
                                @Override
                                public void onSuccess(IMqttToken asyncActionToken) {
                                    Log.d(TAG, "publish  --onSuccess: " + asyncActionToken.getMessageId());
                                }

                                @Override
                                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                    // A failed delivery takes the same failure path as a failed
                                    // connect.
                                    handler.sendEmptyMessage(3);
                                }
                            });
                    String messageId = mqttMessageModel.getMessageId();
                    int messageId1 = token.getMessageId();
                    MqttMessage message = token.getMessage();
                    Log.d(TAG, "publish: " + messageId + "-----" + messageId1);
                    byte[] payload1 = message.getPayload();
                    String s1 = new String(payload1);
                    Log.d(TAG, "publish: " + s1);
                } catch (MqttException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "发送消息---: " + new String(payload));
        } else {
            handler.sendEmptyMessage(3);
            throw new MqttException(-1);
        }
    }

    private void handleMessage(String topic, MqttMessage message) {
        message.getId();
        byte[] payload = message.getPayload();
        message.isDuplicate();
        // Only the chat-room topic is processed; messages on the user/ topic and on any other
        // topic are ignored.
        if (mChatRoomId.equals(topic)) {
            try {
                // Paho's MqttMessage.toString returns the payload as a string, which is parsed
                // here and stored below.
                MqttMessageModel messageModel = CommonUtils.jsonToBean(message.toString(), MqttMessageModel.class);
                messageModel.getFrom().getUserId();
                String messageType = messageModel.getMessageType();
                if ("Message".equals(messageType)) {
                    //消息接收
                    long messageID = (long) messageModel.getMessageID();
                    dbCipherManager.insertData(message.toString(), messageID);
                    // Keeps the highest ID seen; tempDataMap is not updated here.
                    if (messageID > nativeMaxMessageID) {
                        nativeMaxMessageID = messageID;
                    }
                    AppManger.getAppManager();
                    try {
                        ((MyApplication) context.getApplicationContext()).simpleActivityLifecycle.getActivity();
                    } catch (Exception e) {
                        // Runs only when getActivity throws. It increments the stored
                        // unread_message count, so 3 becomes 4.
                        int unread_message = (int) SPUtils.get(context, SPNameConstant.SP_NAME,
                                "unread_message", 0) + 1;
                        SPUtils.put(context, SPNameConstant.SP_NAME, "unread_message", unread_message);
                    }
                    Intent intent = new Intent();
                    intent.setAction("cn.raltadex.www.mqtt");
                    intent.putExtra("mqttMessage", payload);
                    // LocalBroadcastManager delivers only to receivers registered in this process.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else if ("Event".equals(messageType)) {
                    Intent intent = new Intent();
                    intent.setAction("event2");
                    intent.putExtra("data", payload);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(clientId.equals(topic)) {

        }
    }

    /**
     * 断开连接
     *
     * @throws MqttException
     */
    public void disConnect() throws MqttException {
        // Clears pending retries and queued success or failure messages before closing the client.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Only a connected client is closed and dropped; an unconnected client is left in place.
        if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
            mqttAndroidClient.close();
            mqttAndroidClient.disconnect();
            mqttAndroidClient = null;
            Log.d(TAG, "disConnect: 退出Mqtt");
        }
    }

    /**
     * Passed to startReconnect(MqttConnCallBack) and called at most once per stored instance:
     * onSuccess on message 2, onFailed on message 3.
     */
    public interface MqttConnCallBack {
        void onSuccess();

        void onFailed();
    }
}

/*
 * Wraps one MQTT connection, run either through a blocking Paho client or an asynchronous one,
 * behind a lazily created singleton. The mode is picked by which create method runs:
 * createAsyncClient sets isAsync, and subscribe, publish and disConnect route on that flag.
 * Neither create method connects at once; each schedules a connect attempt one second later on the
 * handler. A success sends code 2 (blocking) or 4 (async) to the handler, which subscribes the
 * topics stored by subscribe and opens the DBCipherManager for the stored phone. A thrown connect
 * error sends code 3 or 5, which schedules another attempt a second later. Incoming messages from
 * both clients go through handleMessage.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.db.DBCipherManager;
import com.cyrevex.www.raltadex.model.MqttMessageModel;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * @描述 MQTT连接客户端
 */

public class MqttManager {
    private static final String TAG = MqttManager.class.getSimpleName();
    /**
     * Only one of these two clients is in use, as isAsync selects; each has its own callback that
     * feeds handleMessage.
     */
    private MqttAsyncClient mqttAsyncClient;
    private MqttClient mqttClient;
    /**
     * Built by the create method and reused by every later connect attempt of either client.
     */
    private MqttConnectOptions options;
    private static MqttManager mInstance;

    /**
     * Kept alongside topicFilter so that index i of one matches index i of the other. Both are
     * written by subscribe and read by the handler once a connect succeeds.
     */
    private int[] qos;
    private String[] topicFilter;
    private Context context;
    private String userId;
    /**
     * Only createAsyncClient sets this; createClient leaves it as it is.
     */
    private boolean isAsync;

    private MqttManager() {

    }

    /**
     * The instance is built on first use; after release() clears it, the next call builds a fresh
     * one with no client.
     */
    public static MqttManager getInstance() {
        if (mInstance == null) {
            mInstance = new MqttManager();
        }
        return mInstance;
    }

    /**
     * 释放资源。
     */
    public static void release() {
        // If disConnect throws, the exception is printed and mInstance is not cleared, because the
        // null assignment comes after that call.
        try {
            if (mInstance != null) {
                mInstance.disConnect();
                mInstance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * create Mqtt client
     * <p>
     * serverUri 后台地址  userId 订阅Topic tcp://203.0.113.1:1883
     */
    public void createClient(Context context, String serverUri, String userId) {
        this.context = context;
        this.userId = userId;
        try {
            // The userId doubles as the MQTT client id, and MemoryPersistence keeps in-flight
            // message state only in memory.
            mqttClient = new MqttClient(serverUri, userId, new MemoryPersistence());
            options = new MqttConnectOptions();
            // Without a clean session the broker keeps this client id's subscriptions and queued
            // QoS 1/2 messages across reconnects.
            options.setCleanSession(false);
            options.setAutomaticReconnect(true);
            // A connect attempt times out after 10 seconds; keep-alive pings go every 20 seconds.
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(20);
            mqttClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // On a lost connection, polling is scheduled only while the client still
                    // reports itself disconnected.
                    if (mqttClient != null) {
                        if (!mqttClient.isConnected()) {
                            startReconnect();
                        }
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {

                    handleMessage(topic, message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            // The first connect happens one second later on the handler through runnable, not
            // inside this call.
            startReconnect();
        } catch (MqttException e) {
            Log.d(TAG, "createClient: " + e.toString() + "--ReasonCode--" + e.getReasonCode());
            e.printStackTrace();
        }
    }

    /**
     * Handles only messages whose topic equals userId. MqttMessage.toString() yields the payload
     * as text, which is parsed as JSON into MqttMessageModel. A "Message" addressed to userId is
     * stored as raw JSON and broadcast within this app as payload bytes. An "Event" goes out as a
     * local broadcast of the payload under "data". Other types are ignored, and parse errors are
     * caught and printed.
     */
    private void handleMessage(String topic, MqttMessage message) {
        byte[] payload = message.getPayload();
        boolean duplicate = message.isDuplicate();
        // The phone comes from shared preferences (default ""), and it selects which
        // DBCipherManager database is opened.
        String phone = SPUtils.get(context, "user_phone", "").toString();
        Log.d(TAG, "messageArrived: " + message.toString());
        if (userId.equals(topic)) {
            try {
                Log.d(TAG, "messageArrived:message " + message.toString());
                MqttMessageModel mqttMessageModel = CommonUtils.jsonToBean(message.toString(), MqttMessageModel.class);
                String toId = mqttMessageModel.getToId();
                String messageType = mqttMessageModel.getMessageType();
                if ("Message".equals(messageType)) {
                    Log.d(TAG, "messageArrived: " + mqttMessageModel);
                    String fromUserId = mqttMessageModel.getFrom().getUserId();
                    Log.d(TAG, "messageArrived:fromUserId " + fromUserId);
                    // The handler may already have opened the database after a connect; this opens
                    // it only if no message handling or subscribe has done so yet.
                    if (instance == null) {
                        instance = DBCipherManager.getInstance(context, phone);
                    }
                    if (userId.equals(toId)) {
                        instance.insertData(message.toString());
                    }
                    if (userId.equals(toId)) {
                        AppManger.getAppManager();
                        Intent intent = new Intent();
                        intent.setAction("cn.raltadex.www.mqtt");
                        // setPackage restricts delivery of this broadcast to receivers in this
                        // app.
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("mqttMessage", payload);
                        context.sendBroadcast(intent);
                    }
                } else if ("Event".equals(messageType)) {
                    Intent intent = new Intent();
                    intent.setAction("event2");
                    intent.putExtra("data", payload);
                    // LocalBroadcastManager delivers only within this process, unlike the
                    // sendBroadcast call above.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void createAsyncClient(Context context, String serverUri, String userId) {
        // This is set before the client exists, so subscribe and publish route to the async client
        // even while it is still connecting.
        isAsync = true;
        this.context = context;
        this.userId = userId;
        try {
            mqttAsyncClient = new MqttAsyncClient(serverUri, userId, new MemoryPersistence());
            boolean connected = mqttAsyncClient.isConnected();
            options = new MqttConnectOptions();
            //不清楚session意味着什么也是啊
            options.setCleanSession(false);
            //开启自动重连
            options.setAutomaticReconnect(true);
            //设置超时
            options.setConnectionTimeout(10);
            //设置心跳
            options.setKeepAliveInterval(20);
            mqttAsyncClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    if (mqttAsyncClient != null) {
                        if (!mqttAsyncClient.isConnected()) {
                            startAsyncReconnect();
                        }
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {

                    handleMessage(topic, message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            startAsyncReconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each message code marks a connect result. 2 means the blocking client connected, so it
     * subscribes. 3 means the blocking connect threw, so it retries in 1 s. 4 means the async
     * client connected, so it subscribes. 5 means the async connect threw, so it retries in 1 s.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (handler != null) {
                        // Clearing every pending runnable and message first stops any queued retry
                        // from starting another connect once this one has succeeded.
                        handler.removeCallbacksAndMessages(null);
                    }
                    try {
                        if (mqttClient != null) {
                            if (mqttClient.isConnected()) {
                                mqttClient.subscribe(topicFilter, qos);
                                // The application context is used for preferences; the database
                                // manager is opened again for that phone, which replaces instance.
                                String phone = SPUtils.get(context.getApplicationContext(), "user_phone", "").toString();
                                instance = DBCipherManager.getInstance(context, phone);
                            }
                        }
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    //开启轮询
                    handler.postDelayed(runnable, 1000);
                    break;
                case 4:
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (mqttAsyncClient != null) {
                        if (mqttAsyncClient.isConnected()) {
                            try {
                                mqttAsyncClient.subscribe(topicFilter, qos);
                                String phone = SPUtils.get(context.getApplicationContext(), "user_phone", "").toString();
                                instance = DBCipherManager.getInstance(context, phone);
                            } catch (MqttException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 5:
                    handler.postDelayed(asyncClientRunnable, 1000);
                    break;
            }
        }
    };
    /**
     * This is the async counterpart of runnable. It tries to connect only while mqttAsyncClient
     * exists and is disconnected.
     */
    private Runnable asyncClientRunnable = new Runnable() {
        @Override
        public void run() {
            if (mqttAsyncClient != null) {
                if (!mqttAsyncClient.isConnected()) {
                    asyncConnect();
                }
            }
        }
    };

    private void startAsyncReconnect() {
        handler.postDelayed(asyncClientRunnable, 1000);
    }

    /**
     * The connect call returns at once, and its outcome arrives through the listener. onSuccess
     * posts code 4. A reported failure is logged, and only an exception thrown by connect itself
     * leads to a retry through code 5.
     */
    private void asyncConnect() {
        try {
            IMqttToken iMqttToken = mqttAsyncClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Message msg = new Message();
                    msg.what = 4;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(TAG, "asyncConnect: " + exception);
                }
            });
            // These are read right after connect returns, and they are only logged.
            MqttException exception = iMqttToken.getException();
            MqttWireMessage wireMessage = iMqttToken.getResponse();
            if (exception != null) {
                int reasonCode = exception.getReasonCode();
                Log.d(TAG, "run: " + reasonCode);
            }
            if (wireMessage != null) {
                Log.d(TAG, "run: " + wireMessage.getMessageId());
                Log.d(TAG, "run: " + wireMessage.getType());
            }
        } catch (MqttException e) {
            e.printStackTrace();
            Log.d(TAG, "asyncConnect: " + e.getReasonCode());
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Polls the blocking client. It calls connect only while mqttClient exists and is
     * disconnected.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mqttClient != null) {
                if (!mqttClient.isConnected()) {
                    connect();
                }
            }
        }
    };
    /**
     * Opened lazily in handleMessage or again on every successful subscribe, and used to store
     * incoming chat messages.
     */
    private DBCipherManager instance;

    /**
     * subscribe topic
     */
    public void subscribe(String[] topicFilter, int[] qos) {
        // The topics are stored before the connection check, so a call made while disconnected is
        // still subscribed by the handler after the next successful connect.
        this.topicFilter = topicFilter;
        this.qos = qos;
        if (isAsync) {
            if (mqttAsyncClient != null) {
                if (mqttAsyncClient.isConnected()) {
                    Message msg = new Message();
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
            }
        } else {
            if (mqttClient != null) {
                if (mqttClient.isConnected()) {
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    public void subscribe(String topic, int qos) {
        // Wraps one topic and one QoS into one-element arrays.
        subscribe(new String[]{topic}, new int[]{qos});
    }

    /**
     * connectWithResult blocks, so each call starts a new thread. That thread posts code 2 on
     * success or code 3 on MqttException, and code 3 schedules runnable again one second later.
     */
    private void connect() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IMqttToken iMqttToken = mqttClient.connectWithResult(options);
                    MqttException exception = iMqttToken.getException();
                    MqttWireMessage wireMessage = iMqttToken.getResponse();
                    if (exception != null) {
                        int reasonCode = exception.getReasonCode();
                        Log.d(TAG, "run: " + reasonCode);
                    }
                    Log.d(TAG, "run: " + wireMessage.getMessageId());
                    Log.d(TAG, "run: " + wireMessage.getType());
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                } catch (MqttException e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                    int reasonCode = e.getReasonCode();
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }
        });
        t.start();
    }

    /**
     * In async mode the payload is parsed as JSON only to log its message id beside the Paho
     * delivery token id, and errors from the parse or publish are caught here. In either mode a
     * failed publish while disconnected schedules reconnect polling.
     */
    public void publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        if (isAsync) {
            if (mqttAsyncClient != null) {
                boolean connected = mqttAsyncClient.isConnected();
                Log.d(TAG, "publish: " + connected);
                // new String(payload) decodes with the platform default charset.
                String str = new String(payload);
                Log.d(TAG, "发送消息---: " + new String(payload));
                try {
                    MqttMessageModel mqttMessageModel = CommonUtils.jsonToBean(str, MqttMessageModel.class);
                    try {
                        String messageId = mqttMessageModel.getMessageId();
                        IMqttDeliveryToken deliveryToken = mqttAsyncClient.publish(topic, payload, qos, retained);
                        int messageId1 = deliveryToken.getMessageId();
                        Log.d(TAG, "publish: " + messageId + "-------" + messageId1);
                    } catch (MqttException e) {
                        e.printStackTrace();
                        if (!mqttAsyncClient.isConnected()) {
                            startAsyncReconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            if (mqttClient != null) {
                try {
                    mqttClient.publish(topic, payload, qos, retained);
                } catch (MqttException e) {
                    e.printStackTrace();
                    if (!mqttClient.isConnected()) {
                        startReconnect();
                    }
                }
                Log.d(TAG, "发送消息---: " + new String(payload));
            }
        }


    }

    public void publish(String topic, MqttMessage message) throws MqttException {
        // This always sends through the blocking client, whatever isAsync says.
        mqttClient.publish(topic, message);
    }

    private void startReconnect() {
        handler.postDelayed(runnable, 1000);
    }


    /**
     * Removing all handler callbacks first stops pending retries from reconnecting afterwards. The
     * client is disconnected only if connected, and it is neither closed nor cleared.
     */
    public void disConnect() throws MqttException {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (isAsync) {
            if (mqttAsyncClient != null) {
                if (mqttAsyncClient.isConnected()) {
                    mqttAsyncClient.disconnect();

                    Log.d(TAG, "disConnect: 退出Mqtt");
                }
            }
        } else {
            if (mqttClient != null) {
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect();
                    Log.d(TAG, "disConnect: 退出Mqtt");

                }
            }
        }

    }

}

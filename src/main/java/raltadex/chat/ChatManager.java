/*
 * Keeps a single MQTT client connection for chat and routes its traffic. createClient stores the
 * connection parameters, replaces any existing client and connects. On success, subscribe()
 * subscribes every topic set through setSubTopic at QoS 2 and then notifies the MessageListener.
 * Connect failures and lost connections schedule connRunnable on the handler, which retries every
 * second. Incoming messages pass through handleMqttMessage: a topic equal to clientId is a command
 * for every ChatListener, and any other topic is an IM message for the MessageListener and every
 * ChatListener. disConnect cancels pending retries and tears the client down.
 */
package raltadex.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttTraceHandler;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 消息管理类
 */
public class ChatManager {
    private static final String TAG = "ChatManager";
    /**
     * Used both for subscriptions and as the default publish QoS, which in MQTT means exactly-once
     * delivery.
     */
    private static final int SUBSCRIBE_QOS = 2;
    /**
     * Built with the no-arg constructor, so it posts to the Looper of the thread that first calls
     * getInstance, and connRunnable runs there. Its handleMessage does nothing; only posted
     * runnables are used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    private MqttAndroidClient mqttAndroidClient;
    //mqtt连接参数
    private MqttConnectOptions mqttConnectOptions;
    //订阅topic列表
    private List<String> topicArray = new ArrayList<>();

    //本机唯一的id，同时作为命令topic
    private String clientId;

    /**
     * Duplicates are allowed: a listener added twice is notified twice, and removeChatLisener
     * removes only one entry.
     */
    private List<ChatListener> chatListeners = new ArrayList<>();
    /**
     * Single receiver of non-command messages and of the connect-success notice; disConnect clears
     * it.
     */
    private MessageListener messageListener;
    /**
     * 存放当前用户获取的最大消息id
     */
    private Map<String, Long> maxMessageIDMap = new HashMap<>();

    public String getClientId() {
        return clientId;
    }

    /**
     * Returns 0 for a sender never recorded. For example, getMaxMessageID("a") is 0 until
     * setMaxMessageID("a", 42) is called, after which it is 42.
     */
    public long getMaxMessageID(String senderId) {
        if (maxMessageIDMap.containsKey(senderId)) {
            return maxMessageIDMap.get(senderId);
        } else {
            return 0;
        }
    }

    /**
     * Overwrites any earlier id for the sender, even with a smaller one.
     */
    public void setMaxMessageID(String senderId, long messageId) {
        maxMessageIDMap.put(senderId, messageId);
    }

    private ChatManager() {

    }


    public static ChatManager getInstance() {
        // The instance is built once, when the holder class is first loaded by this call.
        return ChatManagerHolder.MQTT_ANDROID_MANAGER;

    }

    private static class ChatManagerHolder {
        final static ChatManager MQTT_ANDROID_MANAGER = new ChatManager();
    }

    private Context context;
    private String url;
    private String userId;

    private Set<String> ignoreSet = new HashSet<>();

    /**
     * Null or empty topics are skipped; adding a topic already present leaves the set unchanged.
     */
    public void addIgnore(String topic) {
        if (TextUtils.isEmpty(topic))
            return;
        ignoreSet.add(topic);
    }

    /**
     * @param context
     * @param url       服务器连接地址
     * @param userId
     * @param clientId  本机唯一的id
     */
    public void createClient(final Context context, String url, String userId, final String clientId) {
        // Stored so createRunnable can rebuild the client with the same parameters.
        this.context = context;
        this.url = url;
        this.userId = userId;
        this.clientId = clientId;
        if (mqttAndroidClient != null) {
            // disConnect clears topicArray and messageListener, so both are saved first and
            // restored afterwards, keeping subscriptions and the listener across the client swap.
            if (mqttAndroidClient.isConnected()) {
                List<String> topics = new ArrayList<>(topicArray);
                MessageListener listener = messageListener;
                try {
                    disConnect();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                setSubTopic(topics);
                messageListener = listener;
            } else {
                // disConnect does nothing for a client that is not connected, so such a client is
                // released here directly.
                mqttAndroidClient.unregisterResources();
                mqttAndroidClient.close();
            }
            mqttAndroidClient = null;
        }
        Log.d(TAG, "createClient: ");
        mqttAndroidClient = new MqttAndroidClient(context, url, clientId);
        mqttConnectOptions = new MqttConnectOptions();

        //MQTT版本号为3.1.1
        mqttConnectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        //心跳间隔(秒)
        mqttConnectOptions.setKeepAliveInterval(60);
        //不清除会话
        mqttConnectOptions.setCleanSession(false);
        //是否自动连接
        mqttConnectOptions.setAutomaticReconnect(false);
        mqttAndroidClient.setTraceEnabled(true);
        mqttAndroidClient.setTraceCallback(new MqttTraceHandler() {
            @Override
            public void traceDebug(String tag, String message) {
                Log.d(tag, "traceDebug: " + message);
            }

            @Override
            public void traceError(String tag, String message) {
                Log.d(tag, "traceError: " + message);
            }

            @Override
            public void traceException(String tag, String message, Exception e) {
                Log.d(tag, "traceException: " + message);
            }
        });
        // With automatic reconnect off, retries come only from connRunnable, which connect
        // failures and connectionLost schedule.
        mqttAndroidClient.setCallback(mqttCallback);
        try {
            mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // A successful first connect cancels any retry still pending from an earlier
                    // failure.
                    handler.removeCallbacks(connRunnable);
                    Log.d(TAG, "createClient onSuccess: ");
                    subscribe();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(TAG, " createClient onFailure: ");
                    handler.removeCallbacks(connRunnable);
                    // Schedules connRunnable, which keeps retrying every second until a connect
                    // succeeds.
                    autoConn();
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            Log.d(TAG, "createClient: MqttException");
        }
    }

    /**
     * 服务连接成功后，回调信息
     */
    public interface MessageListener{
        /**
         * 连接成功消息
         */
        void onConnectSuccess();

        /**
         * 接收到消息
         * @param topic
         * @param message
         */
        void receiveMessage(String topic,String message);
    }

    private void subscribe() {
        // Subscribe calls are asynchronous and onFailure ignores errors, so a topic that fails to
        // subscribe stays unsubscribed until the next connect.
        int count = topicArray.size();
        Log.d(TAG, "subscribe: " + count);
        for (int i = 0; i < count; i++) {
            try {
                final String topic=topicArray.get(i);
                mqttAndroidClient.subscribe(topicArray.get(i), SUBSCRIBE_QOS, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "订阅成功" + topic);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        // Fires once the requests are issued, not after they complete, so subscriptions may still
        // be pending when the listener runs.
        if(messageListener!=null){
            messageListener.onConnectSuccess();
        }
    }

    /**
     * 是否连接
     */
    public boolean isConn() {
        // False before the first createClient call and after disConnect has dropped the client.
        if (mqttAndroidClient == null) {
            return false;
        }
        return mqttAndroidClient.isConnected();
    }

    /**
     * 自动连接
     */
    public void autoConn() {
        // Removing first means repeated calls leave just one retry pending, one second out.
        handler.removeCallbacks(connRunnable);
        handler.postDelayed(connRunnable, 1000);
    }


    public void addChatListener(ChatListener chatListener) {
        Log.d(TAG, "addChatListener: ");
        chatListeners.add(chatListener);
    }

    public void removeChatLisener(ChatListener chatListener) {
        if (chatListeners.contains(chatListener)) {
            chatListeners.remove(chatListener);
        }
    }

    /**
     * 设置订阅topic
     *
     * @param topicArray
     */
    public void setSubTopic(List<String> topicArray) {
        // Copies the given list. It takes effect at the next subscribe() after a connect, not on
        // the current connection.
        this.topicArray.clear();
        this.topicArray.addAll(topicArray);
    }

    /**
     * 订阅topic
     *
     * @param topic
     */
    public void subscribe(String topic, IMqttActionListener listener) {
        Log.d(TAG, "subscribe: " + topic);
        // The topic is not added to topicArray, so subscribe() does not re-subscribe it after a
        // reconnect. listener must be non-null because it is called directly on failure.
        if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
            try {
                mqttAndroidClient.subscribe(topic, SUBSCRIBE_QOS, null, listener);
            } catch (MqttException e) {
                e.printStackTrace();
                listener.onFailure(null, null);
            }
        } else {
            //进行重连
            autoConn();
            // Reports failure with a null token and exception while the reconnect is still
            // pending.
            listener.onFailure(null, null);
        }
    }


    private Runnable createRunnable = new Runnable() {
        @Override
        public void run() {
            createClient(context, url, userId, clientId);
        }
    };
    /**
     * 重连
     */
    private Runnable connRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if disConnect dropped the client or the client is already connected,
            // which ends the retry loop.
            if ((mqttAndroidClient != null && !mqttAndroidClient.isConnected())) {
                Log.d(TAG, "run: 重连");
                try {
                    mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            // A reconnect resubscribes topicArray and notifies the MessageListener
                            // again.
                            subscribe();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            autoConn();
                        }
                    });

                } catch (MqttException e) {
                    e.printStackTrace();
                    autoConn();
                }
            }
        }
    };

    private MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, final String serverURI) {
            Log.d(TAG, "connectComplete: ");
        }

        @Override
        public void connectionLost(Throwable cause) {
            // Retries only if the client still exists, so a loss after disConnect starts no loop.
            if (mqttAndroidClient != null && !mqttAndroidClient.isConnected()) {
                autoConn();
            }
        }

        @Override
        public void messageArrived(final String topic, final MqttMessage message) {
            // Exceptions from listeners are caught and logged here, so they do not propagate into
            // the client's callback.
            try {
                handleMqttMessage(topic, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    /**
     * 处理mqtt消息
     *
     * @param topic
     * @param message
     */
    public void handleMqttMessage(String topic, MqttMessage message) {

        if (topic.equals(clientId)) {
        }
        Log.d(TAG, "handleMqttMessage: topic--" + topic + "----message--" + message.toString());
        String content = message.toString();
        //处理消息
        if (!topic.equals(clientId)) {
            // Non-command topics go to the MessageListener first, then to every ChatListener
            // below.
            if (messageListener != null) {
                messageListener.receiveMessage(topic,content);//IM消息
            }
        }
        // The indexed loop re-reads the size on each pass, and null entries are skipped.
        for (int i = 0; i < chatListeners.size(); i++) {
            ChatListener chatListener = chatListeners.get(i);
            if (chatListener != null) {
                // Commands go only to ChatListeners, never to the MessageListener. With clientId
                // "c1", a message on "c1" calls receiveCmd, while one on "room" calls
                // receiveMessage("room", content).
                if(topic.equals(clientId)){
                    Log.d(TAG, "handleMqttMessage: ");
                    chatListener.receiveCmd(message.toString());//命令
                }else{
                    chatListener.receiveMessage(topic,content);//IM消息
                }
            }
        }
    }

    /**
     * 处理命令
     *
     * @param message
     */
    private void disposeCmd(MqttMessage message) {
        // Sends the payload to every ChatListener as a command, without the null check used in
        // handleMqttMessage.
        String content = message.toString();
        for (ChatListener chatListener : chatListeners) {
            chatListener.receiveCmd(content);

        }
    }


    /**
     * 取消订阅topic
     *
     * @param topic
     */
    public void unsubscribe(String topic, IMqttActionListener listener) {
        try {
            if (mqttAndroidClient != null) {
                mqttAndroidClient.unsubscribe(topic, null, listener);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // topicArray loses the topic even when the client is null or the call throws, so the topic
        // is not re-subscribed on the next connect.
        if (topicArray.contains(topic)) {
            topicArray.remove(topic);
        }

    }

    /**
     * 发布消息
     *
     * @param topic
     * @param messageBytes
     */
    public void publishMessage(String topic, final byte[] messageBytes) {
        // new String decodes with the platform default charset; the result is used only for
        // logging.
        Log.d(TAG, "publishMessage: " + new String(messageBytes));
        // Defaults are QoS 2, not retained, with a listener that only logs.
        publishMessage(topic, messageBytes, SUBSCRIBE_QOS, false, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Log.d(TAG, "publishMessage onSuccess: ");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                Log.d(TAG, "publishMessage onFailure: ");
            }
        });

    }

    /**
     * 发布消息
     */
    public void publishMessage(String topic, final byte[] messageBytes, IMqttActionListener listener) {
        publishMessage(topic, messageBytes, SUBSCRIBE_QOS, false, listener);

    }

    /**
     * 发布消息
     */
    public void publishMessage(String topic, final byte[] messageBytes, int qos,
                               boolean retained, IMqttActionListener listener) {
        // If the client is null, nothing is sent and listener is not called. On MqttException,
        // listener gets onFailure with the exception, so it must be non-null.
        MqttMessage mqttMessage = new MqttMessage(messageBytes);
        mqttMessage.setQos(qos);
        mqttMessage.setRetained(retained);
        try {
            if (mqttAndroidClient != null) {
                mqttAndroidClient.publish(topic, mqttMessage, null, listener);
            }
        } catch (MqttException e) {
            e.printStackTrace();
            listener.onFailure(null, e);
        }
    }

    /**
     * 发布指令
     *
     * @param messageBytes
     */
    public void publishCmd(final byte[] messageBytes) {
        Log.d(TAG, "publishCmd: " + new String(messageBytes));
        // Commands are published to clientId, the same topic handleMqttMessage treats as the
        // command channel; results are ignored.
        publishMessage(clientId, messageBytes, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            }
        });

    }


    public void clearScribe() {
        // Requires a client, since mqttAndroidClient is used without a null check. Each
        // unsubscribe is sent without a listener, and each failure is only logged.
        for (int i = 0; i < topicArray.size(); i++) {
            try {
                mqttAndroidClient.unsubscribe(topicArray.get(i));
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        topicArray.clear();
    }


    /**
     * 退出服务器
     *
     * @throws MqttException
     */
    public void disConnect() throws MqttException {
        // Removing all callbacks first cancels any pending connRunnable, so no retry reconnects
        // after teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Only a connected client is torn down. For a disconnected one, the client, topics, ignore
        // set and listener are all kept.
        if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
            topicArray.clear();
            ignoreSet.clear();
            messageListener=null;
            mqttAndroidClient.unregisterResources();
            mqttAndroidClient.close();
            mqttAndroidClient.disconnect();
            mqttAndroidClient = null;
            Log.d(TAG, "disConnect: 退出Mqtt");
        }

    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }
}

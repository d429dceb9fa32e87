/*
 * Bridges ChatManager to the app as a singleton ChatListener. initMqtt builds the user's
 * subscription topics and registers this object as a listener once a connection succeeds. It then
 * creates the ChatManager client and sets up ChatDBManager under that client's id. Chat messages
 * reach receiveMessage, which may broadcast them and then stores them. Commands update
 * MyApplication.dataListMap, mapping a chat room id without its "chatroom/" prefix to the customer
 * ids serving it, and events become local broadcasts.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.imui.commons.models.IMessage;

import com.allen.apputils.AppManger;
import com.google.gson.Gson;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.HistoryBean;
import com.cyrevex.www.raltadex.db.ChatNativeDBManager;
import com.cyrevex.www.raltadex.model.DefaultUser;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;

import raltadex.chat.ChatListener;
import raltadex.chat.ChatManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述 MQTT连接客户端
 */

public class MqttUtils implements ChatListener {
    private static final String TAG = MqttUtils.class.getSimpleName();
    private IMMessageUtils messageUtils;
    /**
     * Added to the newest stored message id in addNative so the new entry sorts right after it:
     * 12.0 becomes 12.0001.
     */
    private static final double MESSAGE_ID_STEP = 0.0001;
    private Gson gson;

    private MqttUtils() {
        gson = new Gson();
        messageUtils = new IMMessageUtils(MyApplication.getInstace());
    }

    /**
     * Holder idiom: the JVM creates MQTT_UTILS once, on the first getInstance call.
     */
    private static class MqttUtilHodler {
        static final MqttUtils MQTT_UTILS = new MqttUtils();
    }

    public static MqttUtils getInstance() {
        return MqttUtilHodler.MQTT_UTILS;
    }



    public void initMqtt(Context context, String userId, String userToken) {
        // 创建
        List<String> subTopicList = new ArrayList<>();
        // In "chatroom/+/<id>", "+" is the MQTT single-level wildcard, so this matches any one
        // room segment before the user id.
        subTopicList.add("user/" + userId);
        subTopicList.add("chatroom/+/" + userId);
        subTopicList.add("chatroom/" + userId);
        ChatManager.getInstance().setMessageListener(new ChatManager.MessageListener() {
            @Override
            public void receiveMessage(String topic, String message) {

            }

            @Override
            public void onConnectSuccess() {
                // This object starts receiving chat callbacks only after ChatManager reports a
                // successful connect.
                ChatManager.getInstance().addChatListener(MqttUtils.this);
            }
        });
        Log.d(TAG, "initMqtt: ----" +userId);
        ChatManager.getInstance().setSubTopic(subTopicList);
        ChatManager.getInstance().createClient(context, "tcp://mqtt.example:1883", userId, "user/" + userId);
        // This runs after createClient so that getClientId can be read to name the chat database.
        ChatDBManager.getInstance().init(MyApplication.getInstace(), ChatManager.getInstance().getClientId());
    }

    @NonNull
    private ChatNativeDBManager getChatNativeDBManager(String userId) {
        ChatNativeDBManager manager = ChatNativeDBManager.getInstance();
        manager.init(MyApplication.getInstace(), userId + "mqtt_native_message_db");
        return manager;
    }

    /**
     * A JSON message whose "MessageType" is "Event" is forwarded to receiveEvent. Any other
     * message must carry "cmd"; without it getString throws, and the final catch swallows the
     * error.
     */
    private void disposeCmd(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            Log.e(TAG, "======messageStr" + message);
            if ("Event".equals(jsonObject.optString("MessageType"))) {
                receiveEvent(message);
                return;
            }
            String cmd_type = jsonObject.getString("cmd");


            if ("ChatroomCustomerList".equals(cmd_type)) {
                if (jsonObject.has("customer_ids")) {
                    JSONArray array = jsonObject.getJSONArray("customer_ids");
                    String key = jsonObject.getString("chatroom_id");
                    // This strips up to the first slash, so "chatroom/42" becomes "42" and matches
                    // the keys used by the other commands.
                    if (key.startsWith("chatroom/")) {
                        key = key.substring(key.indexOf("/") + 1);
                    }
                    // The list command replaces the room's whole set, unlike accept and close,
                    // which edit it one customer at a time.
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.getString(i));
                    }
                    // 客服消息接待人员
                    MyApplication.getInstace().dataListMap.put(key, set);
                }
            } else if ("CustomerAcceptService".equals(cmd_type)) {
                //开始接待
                String customer_id = jsonObject.getString("customer_id");
                String chatroom_id = jsonObject.getString("chatroom_id");
                String temp_chatroom_id = chatroom_id;
                if (chatroom_id.startsWith("chatroom/")) {
                    temp_chatroom_id = chatroom_id.substring(chatroom_id.indexOf("/") + 1);
                }
                // Empty ids end processing here, before dataListMap is touched.
                if (TextUtils.isEmpty(customer_id) || TextUtils.isEmpty(chatroom_id)) {
                    return;
                }
                // The customer is added to the room's existing set, or a new one-entry set is
                // created.
                if (MyApplication.getInstace().dataListMap.containsKey(temp_chatroom_id)) {
                    // Chat_Activity在前台与否需要考量
                    MyApplication.getInstace().dataListMap.get(temp_chatroom_id).add(customer_id);
                } else {
                    Set<String> set = new HashSet<>();
                    set.add(customer_id);
                    MyApplication.getInstace().dataListMap.put(temp_chatroom_id, set);
                }
                Log.d(TAG, "disposeCmd: "+temp_chatroom_id);
                Log.d(TAG, "disposeCmd: "+MyApplication.getInstace().dataListMap.get(temp_chatroom_id).size());

            } else if ("CustomerClosedService".equals(cmd_type)) {
                //结束接待
                String customer_id = jsonObject.getString("customer_id");
                String chatroom_id = jsonObject.getString("chatroom_id");
                String temp_chatroom_id = chatroom_id;
                if (chatroom_id.startsWith("chatroom/")) {
                    temp_chatroom_id = chatroom_id.substring(chatroom_id.indexOf("/") + 1);
                }
                // A close for a room not in the map, or with an empty id, changes nothing.
                if (!TextUtils.isEmpty(customer_id) && !TextUtils.isEmpty(chatroom_id)
                        && MyApplication.getInstace().dataListMap.containsKey(temp_chatroom_id)) {
                    // Chat_Activity在前台与否需要考量
                    Set<String> set = MyApplication.getInstace().dataListMap.get(temp_chatroom_id);
                    try {
                        set.remove(customer_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean b = AppManger.getAppManager().currentActivity() instanceof ChatRoomActivity;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects maxMessageIdMap to hold userId and the history query for that max id to return at
     * least one entry. The new message takes that entry's id plus MESSAGE_ID_STEP, is serialised
     * with Gson, and is stored under "chatroom/<userId>".
     */
    private void addNative(String userId, MyMessage message) {
        MqttMessageModel mqttMessageModel = messageUtils.Message2Bean(message);
        double max = MyApplication.getInstace().maxMessageIdMap.get(userId);
        List<HistoryBean> betWeenHistory = ChatDBManager.getInstance().getBetWeenHistory(userId, max, max);
        HistoryBean historyBean = betWeenHistory.get(0);
        double messageID = historyBean.getMessageID();
        mqttMessageModel.setMessageID(messageID + MESSAGE_ID_STEP);
        String jsonStr = gson.toJson(mqttMessageModel);
        ChatDBManager.getInstance().handleMessage("chatroom/" + userId, jsonStr);
    }

    /**
     * Builds an EVENT message that is already marked SEND_SUCCEED and carries the current user's
     * profile from preferences. The real name falls back to the phone number, and the time is
     * epoch milliseconds as text.
     */
    private MyMessage createEvent(String eventContent) {
        String userId = SPUtils.get(MyApplication.getInstace(), "user_id", "").toString();
        String userPhone = SPUtils.get(MyApplication.getInstace(), "user_phone", "").toString();
        String realnameReal =
                SPUtils.get(MyApplication.getInstace(), "user_realName", userPhone).toString();
        String userIcon = SPUtils.get(MyApplication.getInstace(), "user_icon", "").toString();
        String userType = SPUtils.get(MyApplication.getInstace(), "user_type", "").toString();
        MyMessage myMessage = new MyMessage(eventContent, IMessage.MessageType.EVENT);
        myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
        DefaultUser defaultUser = new DefaultUser(userId, realnameReal, userIcon);
        defaultUser.setUserType(userType);
        defaultUser.setPhoneNumber(userPhone);
        myMessage.setUserInfo(defaultUser);
        myMessage.setTimeString(System.currentTimeMillis() + "");
        return myMessage;
    }

    @Override
    public void receiveMessage(String topic, String message) {
        // The user id is everything after the first slash: "chatroom/42" gives "42". A message is
        // broadcast only if its id is not yet stored for that user and that user is not the one
        // open in ChatRoomActivity. The isContains check runs before the handleMessage call below
        // stores the message, so it sees the earlier state.
        if (topic.startsWith("chatroom/")) {
            //处理新消息，是否需要按类型接收，之后再说
            String userId = topic.substring(topic.indexOf("/") + 1);
            MqttMessageModel mqttMessageModel = gson.fromJson(message, MqttMessageModel.class);
            if (!ChatDBManager.getInstance().isContains(userId, mqttMessageModel.getMessageID())) {
                //那么肯定我发送的消息会给客服一份，所以这里需要和目前正在聊天的用户做个判断，只有不是和他在聊天时，客服才会收到消息
                if (TextUtils.isEmpty(ChatRoomActivity.currentUserId) || !userId.contentEquals(ChatRoomActivity.currentUserId)) {
                    Intent intent = new Intent();
                    intent.setAction("cn.raltadex.www.mqtt");
                    intent.putExtra("mqttMessage", message);
                    intent.setPackage(MyApplication.getInstace().getPackageName());
                    MyApplication.getInstace().sendBroadcast(intent);
                }
            }
        }
        //跟另一方聊天的时候，这里的收发都是同一方客服
        ChatDBManager.getInstance().handleMessage(topic, message);
    }

    @Override
    public void receiveEvent(String message) {
        // The payload is sent as bytes under "data" with action "event2", the same shape
        // MqttManager uses for events.
        Intent intent = new Intent("event2");
        intent.putExtra("data", message.getBytes());
        LocalBroadcastManager.getInstance(MyApplication.getInstace()).sendBroadcast(intent);
    }

    @Override
    public void receiveCmd(String message) {
        disposeCmd(message);
    }
}

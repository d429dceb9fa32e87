/*
 * Turns a broadcast carrying a JSON MQTT message into a system notification, then passes the raw
 * message text to an optional callback. onReceive parses the "mqttMessage" extra with Gson and
 * picks the notification text from the message type. The title is the group name from the sender's
 * group JSON when there is one, otherwise the sender's display name. Tapping the notification
 * opens MainActivity with extra "data" set to 0. The callback registered through setCallBack is
 * called after the notification step, even when that step failed on bad group JSON.
 */
package com.cyrevex.www.raltadex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.utils.NotificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MqttMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MqttMessageReceiver";

    private NotificationUtils notificationUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        String mqttMessage = intent.getStringExtra("mqttMessage");
        Log.d(TAG, "onReceive: " + mqttMessage);
        MqttMessageModel mqttMessageModel = new Gson().fromJson(mqttMessage, MqttMessageModel.class);
        MqttMessageModel.MessageBodyBean messageBody = mqttMessageModel.getMessageBody();

        notificationUtils = new NotificationUtils(context);
        // Types not listed below leave this empty, so the notification shows no body text.
        String content = "";
        String mqttMessageType = messageBody.getType();
        // Only "Text" messages show their own text; every other listed type shows a fixed
        // bracketed label instead of its payload.
        if ("Text".equals(mqttMessageType)) {//消息类型
            content = messageBody.getText();
        } else if ("Image".equals(mqttMessageType)) {
            content = "[图片]";
        } else if ("Voice".equals(mqttMessageType)) {
            content = "[语音]";
        } else if ("MutilePart".equals(mqttMessageType)) {
            content = "[合同]";
        } else if ("Order".equals(mqttMessageType)) {
            content = "[订单]";
        } else if ("Goods".equals(mqttMessageType)) {
            content = "[商品]";
        } else if ("File".equals(mqttMessageType)) {
            content = "[文件]";
        }

        Intent intent1 = new Intent(context, MainActivity.class);
        intent1.putExtra("data", 0);
        MqttMessageModel.FromBean fromBean = mqttMessageModel.getFrom();

        String group = fromBean.getGroup();
        String displayName = fromBean.getDisplayName();
        try {
            // Example: group {"GroupName":"Team"} gives the title "Team"; a null or empty group
            // keeps the sender's display name. A group string that is not valid JSON, or has no
            // "GroupName" key, throws JSONException, so no notification is sent.
            if (!TextUtils.isEmpty(group)) {
                JSONObject jsonObject = new JSONObject(group);
                displayName = jsonObject.getString("GroupName");
            }
            notificationUtils.setNotificationInfo(displayName, content, intent1);
            notificationUtils.sendNotification();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callBack != null) {
            callBack.receiveMessage(mqttMessage);
        }
    }

    /**
     * Stays null until setCallBack is called, and only receiveMessage is called from onReceive.
     */
    private CallBack callBack;

    public interface CallBack {
        void receiveMessage(String message);

        void receiveHistoryMessage(String message);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}

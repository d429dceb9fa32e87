/*
 * Broadcast receiver that starts the JPush service on every broadcast it gets. It then logs
 * details picked from the intent by action: the registration id, a custom message, a notification
 * id, a rich-push extra or the connection state. It keeps no state and does nothing beyond the
 * service start and the log lines, and any other action is logged as unhandled.
 */
package com.cyrevex.www.raltadex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.service.PushService;

/*
*极光推送广播接收器
*
*/
public class BoardcastReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the action check, so even an action not handled below still starts the
        // service.
        context.startService(new Intent(context, PushService.class));
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e("JPush", "JPush用户注册成功id: " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e("JPush", "接受到推送下来的自定义消息id: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.e("JPush", "接受到推送下来的通知id: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("JPush", "用户点击打开了通知跳转的Activity: ");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e("JPush", "onReceive: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read straight from the intent rather than from bundle, defaulting to false when the
            // extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e("JPush", "onReceive: " + intent.getAction() + " 连接状态变化 " + connected);
        } else {
            Log.e("JPush", "onReceive:  未处理的意图- " + intent.getAction());
        }
    }
}

/*
 * Builds and posts a single notification from a title, a text and an optional tap intent.
 * setNotificationInfo must be called before sendNotification, or the title and text are null. On
 * API 26 and above it uses channel "channel_1", creating it on first use with high importance,
 * lights, the default notification sound and vibration. Older versions use the compat builder with
 * its own sound and vibration settings.
 */
package com.cyrevex.www.raltadex.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.NotificationCompat;

import com.cyrevex.www.raltadex.R;

public class NotificationUtils {
    private Context context;
    private String text;
    private String title;
    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses a matching earlier PendingIntent and replaces
     * its extras with those of the new intent.
     */
    private PendingIntent intent;
    private String id = "channel_1";
    private NotificationManager notificationManager;


    public NotificationUtils(Context context) {
        this.context = context;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    public void setNotificationInfo(String title, String text, Intent intent) {
        this.title = title;
        this.text = text;
        // A null intent leaves any earlier PendingIntent in place for the next notification.
        if (intent != null) {
            this.intent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    public void sendNotification() {
        //如果版本高于8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification26();
        } else {
            notification();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void notification26() {
        // Android keeps a channel's settings fixed once it has been created, so this check only
        // skips rebuilding a channel that already exists.
        if (notificationManager.getNotificationChannel(id) == null) {
            //创建通道
            initNotificationChannel();
        }
        // setContentTitle is called twice, and the later call with title wins.
        Notification notification =
                new Notification.Builder(context, id)
                        .setContentTitle("Title")
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon))
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setContentInfo("")
                        .build();
        if (intent != null) {
            notification.contentIntent = intent;
        }
        //发送一条通知
        notificationManager.notify(1, notification);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initNotificationChannel() {
        id = "channel_1";
        String name = "应用通知";
        String description = "应用通知";
        //设置重要等级
        int importance = NotificationManager.IMPORTANCE_HIGH;
        //创建通道
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
        //设置描述
        notificationChannel.setDescription(description);
        //配置通道属性
        notificationChannel.enableLights(true);
        //设置通道铃声
        Uri parse = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        builder.setLegacyStreamType(AudioManager.STREAM_NOTIFICATION);
        //设置铃声
        notificationChannel.setSound(parse, builder.build());
        notificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private void notification() {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
        //设置标题
        builder.setContentTitle(title);
        builder.setContentText(text);
        // The pattern waits 0 ms and then vibrates for 300 ms.
        builder.setVibrate(new long[]{0, 300});
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentInfo("");
        Notification build = builder.build();
        // Assigning flags replaces whatever the builder set. FLAG_AUTO_CANCEL makes a tap dismiss
        // the notification.
        build.flags = Notification.FLAG_AUTO_CANCEL;
        if (intent != null) {
            build.contentIntent = intent;
        }
        notificationManager.notify(0, build);
    }

}

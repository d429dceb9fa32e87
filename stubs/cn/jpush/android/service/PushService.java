// Local stand-in for JPush 3.x's cn.jpush.android.service.PushService (library not served). The
// push connection is not rebuilt here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push connection's service. There is no push server to connect to, so a start ends at once.
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

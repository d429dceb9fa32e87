// Local stand-in for JMessage 2.x's cn.jpush.im.android.api.jmrtc.JMRTCInternalUse (library not served).
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

/**
 * Gives the application context the IM SDK works with. This app never initializes the IM SDK, so
 * the context is the running application's, read from the platform's ActivityThread.
 */
public class JMRTCInternalUse {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

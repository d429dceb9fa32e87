// Local stand-in for JMessage 2.x (cn.jpush.im.android.api.JMessageClient), which no registry serves.
// The IM cloud service is not rebuilt here.
package cn.jpush.im.android.api;

/**
 * Entry point of the IM service. No IM connection exists here, so no MessageEvent is ever
 * delivered to a registered receiver and there is no login to end.
 */
public class JMessageClient {

    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    public static void logout() {
    }
}

// Local stand-in for ShareSDK 3.x's cn.sharesdk.framework.Platform (library not served). The share
// and login clients (WeChat, QQ) cannot be reached from here, so every platform behaves as the SDK
// does when its client app is not installed.
package cn.sharesdk.framework;

/**
 * A share/login platform, named like Wechat.NAME. Its client is never valid and it holds no
 * authorization; asking it for the user's profile ends in onError.
 */
public class Platform {
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the platform's client app can be used; no client is available here. */
    public boolean isClientValid() {
        return false;
    }

    /** Whether a login on this platform is held; none is ever made here. */
    public boolean isAuthValid() {
        return false;
    }

    /** Forgets the login on this platform; there is none to forget. */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Asks for the user's profile; without a client this fails at once. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " client is not installed"));
        }
    }
}

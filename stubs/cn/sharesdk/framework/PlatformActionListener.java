// Local stand-in for ShareSDK 3.x's cn.sharesdk.framework.PlatformActionListener (library not served).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how an action on a Platform (login, profile, share) ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}

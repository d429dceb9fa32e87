// Local stand-in for ShareSDK 3.x (cn.sharesdk.framework.ShareSDK), which no registry serves.
// Sharing to other apps is not rebuilt here; see Platform.
package cn.sharesdk.framework;

/**
 * Hands out the share platform with a given name.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

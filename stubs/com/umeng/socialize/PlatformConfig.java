// Local stand-in for Umeng share's com.umeng.socialize.PlatformConfig (share-core is not served).
package com.umeng.socialize;

/**
 * Holds the WeChat app id and secret that Umeng share would use.
 */
public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}

// Local stand-in for ShareSDK 3.x's cn.sharesdk.wechat.moments.WechatMoments (library not served): the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

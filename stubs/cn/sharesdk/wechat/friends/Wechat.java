// Local stand-in for ShareSDK 3.x's cn.sharesdk.wechat.friends.Wechat (library not served): the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

// Local stand-in for ShareSDK 3.x's cn.sharesdk.tencent.qq.QQ (library not served): the platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

// Local stand-in for ShareSDK 3.x's cn.sharesdk.tencent.qzone.QZone (library not served): the platform's name.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}

// Local stand-in for JMessage 2.x's cn.jpush.im.android.api.enums.ContentType (library not served).
package cn.jpush.im.android.api.enums;

/**
 * Kind of content an IM message carries.
 */
public enum ContentType {
    text, custom
}

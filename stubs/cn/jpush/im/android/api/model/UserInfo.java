// Local stand-in for JMessage 2.x's cn.jpush.im.android.api.model.UserInfo (library not served).
package cn.jpush.im.android.api.model;

/**
 * An IM user; this app only passes it along as a type.
 */
public abstract class UserInfo {
}

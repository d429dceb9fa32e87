// Local stand-in for JMessage 2.x's cn.jpush.im.api.BasicCallback (library not served); this app
// only passes it along as a type.
package cn.jpush.im.api;

public abstract class BasicCallback {
}

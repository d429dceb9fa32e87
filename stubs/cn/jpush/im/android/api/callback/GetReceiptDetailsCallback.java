// Local stand-in for JMessage 2.x's cn.jpush.im.android.api.callback.GetReceiptDetailsCallback (library not served); this
// app only passes it along as a type.
package cn.jpush.im.android.api.callback;

public abstract class GetReceiptDetailsCallback {
}

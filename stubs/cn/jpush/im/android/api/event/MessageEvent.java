// Local stand-in for JMessage 2.x's cn.jpush.im.android.api.event.MessageEvent (library not served).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * Delivers one received message to the receivers registered with JMessageClient.
 */
public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}

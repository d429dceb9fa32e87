// Local stand-in for JMessage 2.x's cn.jpush.im.android.api.content.MessageContent (library not served).
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

/**
 * The content of an IM message, with the string extras the sender attached.
 */
public class MessageContent {
    private final Map<String, String> stringExtras = new HashMap<>();

    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }

    public void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }
}

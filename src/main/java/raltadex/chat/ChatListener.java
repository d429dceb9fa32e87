/*
 * Callbacks through which ChatManager delivers incoming IM messages and command payloads.
 */
package raltadex.chat;

public interface ChatListener {

    void receiveMessage(String topic, String content);

    void receiveCmd(String content);

    void receiveEvent(String content);
}

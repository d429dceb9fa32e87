package cn.jiguang.imui.commons.models;

/**
 * A message shown by MsgListAdapter.
 */
public interface IMessage {

    /**
     * Kind of a message. SEND_* are the user's own messages, RECEIVE_* those of the other side;
     * EVENT, CONSULT, ORDER and GROUP are the same in both directions. The names are the strings
     * the chat code hands to valueOf.
     */
    enum MessageType {
        SEND_TEXT(1),
        RECEIVE_TEXT(2),
        SEND_IMAGE(3),
        RECEIVE_IMAGE(4),
        SEND_VOICE(5),
        RECEIVE_VOICE(6),
        SEND_VIDEO(7),
        RECEIVE_VIDEO(8),
        SEND_FILE(9),
        RECEIVE_FILE(10),
        SEND_GOODS(11),
        RECEIVE_GOODS(12),
        SEND_MUTILE_PART(13),
        RECEIVE_MUTILE_PART(14),
        SEND_CUSTOM(15),
        RECEIVE_CUSTOM(16),
        EVENT(17),
        CONSULT(18),
        ORDER(19),
        GROUP(20);

        /**
         * Numeric code of the type, used to order messages that share an id.
         */
        public int type;

        MessageType(int type) {
            this.type = type;
        }
    }

    enum MessageStatus {
        SEND_GOING,
        SEND_SUCCEED,
        SEND_FAILED
    }

    String getMsgId();

    IUser getFromUser();

    /**
     * Voice or video length in seconds.
     */
    long getDuration();

    String getProgress();

    String getUrl();

    /**
     * Time of the message.
     */
    long getTimeString();

    MessageType getType();

    MessageStatus getMessageStatus();

    String getText();

    /**
     * Local path or address of the image, voice or video.
     */
    String getMediaFilePath();
}

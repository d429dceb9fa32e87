package com.cyrevex.www.raltadex.chat;

/**
 * A chat message as it arrives on a "chatroom/..." topic, in the JSON form of MqttMessageModel.
 * Gson fills the fields by their JSON keys: the sender comes under "From" and the content under
 * "MessageBody", read here as Members and Body.
 */
public class MessageBean {

    private String MessageId;
    private String ToId;
    private String MessageType;
    private Members From;
    private Body MessageBody;
    private String UpdateTime;
    private long Timestamp;
    private double MessageID;

    public String getMessageId() {
        return MessageId;
    }

    public String getToId() {
        return ToId;
    }

    public String getMessageType() {
        return MessageType;
    }

    public Members getMembers() {
        return From;
    }

    public Body getBody() {
        return MessageBody;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public double getMessageID() {
        return MessageID;
    }
}

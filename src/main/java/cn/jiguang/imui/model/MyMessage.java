/*
 * Holds one chat message's data in memory and serves it through the IMessage getters. Only text
 * and type come from the constructor; sender, media path, URL, duration and time are filled in
 * afterwards through setters. Each instance gets a random numeric id when built, and the sender
 * falls back to a placeholder user while none is set.
 */
package cn.jiguang.imui.model;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import java.util.UUID;

/**
 * Message bean
 */

public class MyMessage implements IMessage {
    private String text;
    private long time;
    private IMessage.MessageType type;
    private long messageId;
    private IUser user;
    private String contentFile;
    private String url;
    private long duration;






    @Override
    public String toString() {
        return "MyMessage{" +
                "messageId=" + messageId +
                ", text='" + text + '\'' +
                ", time=" + time +
                ", type=" + type +
                ", user=" + user +
                ", contentFile='" + contentFile + '\'' +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                '}';
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MyMessage(String message, IMessage.MessageType type) {
        this.text = message;
        this.type = type;
        // Takes the low 64 bits of a random UUID, so the id can be negative and two messages share
        // one only by chance; getMsgId returns it as a decimal string.
        this.messageId = UUID.randomUUID().getLeastSignificantBits();

    }


    @Override
    public String getMsgId() {
        return String.valueOf(messageId);
    }

    @Override
    public IUser getFromUser() {
        // Until setUserInfo is called, each call builds a new placeholder user with id "0", so
        // callers get distinct but equal-looking objects.
        if (user == null) {
            return new DefaultUser("0", "user1", null);
        } else {
            return user;
        }
    }

    /**
     *
     * @param user userInfo
     */
    public void setUserInfo(IUser user) {
        this.user = user;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.contentFile = mediaFilePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Always null here; this class keeps no progress value and no message status.
     */
    @Override
    public String getProgress() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Despite the name, this stores the raw long that getTimeString later returns unchanged.
     */
    public void setTimeString(long time) {
        this.time = time;
    }

    @Override
    public long getTimeString() {
        return time;
    }

    @Override
    public MessageType getType() {
        return this.type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return null;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getMediaFilePath() {
        return contentFile;
    }
}

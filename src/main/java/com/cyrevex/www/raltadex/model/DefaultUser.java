package com.cyrevex.www.raltadex.model;

import cn.jiguang.imui.commons.models.IUser;

/**
 * The sender shown on a chat message: id, display name and avatar for the message list, plus the
 * MQTT client id, phone number, user type and group of the chat member it stands for.
 */
public class DefaultUser implements IUser {

    private String id;
    private String displayName;
    private String avatar;
    private String clientID;
    private String phoneNumber;
    private String userType;
    private String group;

    public DefaultUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The avatar as it was given, an image url or a local path.
     */
    @Override
    public String getAvatarFilePath() {
        return avatar;
    }

    public String getClientID() {
        return clientID;
    }

    @Override
    public String getClientId() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}

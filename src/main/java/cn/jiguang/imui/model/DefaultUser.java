package cn.jiguang.imui.model;

import cn.jiguang.imui.commons.models.IUser;

/**
 * A plain sender: id, name and avatar.
 */
public class DefaultUser implements IUser {

    private String id;
    private String displayName;
    private String avatar;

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

    @Override
    public String getAvatarFilePath() {
        return avatar;
    }

    /**
     * This user is made without a client id, so there is none.
     */
    @Override
    public String getClientId() {
        return null;
    }
}

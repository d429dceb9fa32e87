package cn.jiguang.imui.commons.models;

/**
 * The sender of a message.
 */
public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();

    /**
     * The chat client id, such as "user/12"; the avatar loaders pick their placeholder from it.
     */
    String getClientId();
}

package cn.jiguang.imui.commons;

import android.widget.ImageView;

/**
 * Loads the pictures of the message list; the screen that owns the list supplies it.
 */
public interface ImageLoader {

    /**
     * @param avatarImageView view to fill
     * @param string          avatar address
     * @param userId          the sender's client id
     */
    void loadAvatarImage(ImageView avatarImageView, String string, String userId);

    void loadImage(ImageView imageView, String string);
}

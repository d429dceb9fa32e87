package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Look of the message items, handed to each holder's applyStyle. Sizes are in pixels except the
 * date text size, which is in sp.
 */
public class MessageListStyle {

    private float dateTextSize = 12;
    private int dateTextColor = 0xFF8E8E93;
    private int avatarWidth;
    private int avatarHeight;
    private int avatarRadius;
    /**
     * 1 shows the sender's name above received messages, 0 hides it.
     */
    private int showDisplayName = 0;
    /**
     * Null keeps the progress bar's own drawables.
     */
    private Drawable sendingProgressDrawable;
    private Drawable sendingIndeterminateDrawable;

    public MessageListStyle(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        avatarWidth = (int) (40 * density + 0.5f);
        avatarHeight = (int) (40 * density + 0.5f);
        avatarRadius = (int) (4 * density + 0.5f);
    }

    public float getDateTextSize() {
        return dateTextSize;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public int getAvatarWidth() {
        return avatarWidth;
    }

    public int getAvatarHeight() {
        return avatarHeight;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public int getShowDisplayName() {
        return showDisplayName;
    }

    public Drawable getSendingProgressDrawable() {
        return sendingProgressDrawable;
    }

    public Drawable getSendingIndeterminateDrawable() {
        return sendingIndeterminateDrawable;
    }
}

/*
 * Local replacement for youth Banner 1.4.x (com.youth.banner), which no registry serves in that version.
 * Written from this project's calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner item into the ImageView made for it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

/*
 * Lets the picker plug in its own way of drawing an image path into an ImageView at a given size,
 * for grid thumbnails and for previews.
 */
package com.cyrevex.www.raltadex.utils.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 图片选择器加载本地图片的方式
 */
public interface ImageLoader {

    /**
     * 网格里的缩略图
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * 预览大图
     */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}

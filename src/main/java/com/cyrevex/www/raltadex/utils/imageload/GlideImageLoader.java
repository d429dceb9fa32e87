/*
 * The image picker's ImageLoader backed by Glide. Both display methods load the same way, and
 * clearMemoryCache does nothing.
 */
package com.cyrevex.www.raltadex.utils.imageload;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyrevex.www.raltadex.utils.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path becomes a file Uri, so it must be a local file path. width and height are not
        // used, the load is tied to the activity's lifecycle, and both original and resized images
        // go to the disk cache.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}

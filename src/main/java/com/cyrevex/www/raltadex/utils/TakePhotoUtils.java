/*
 * Sets one fixed set of compression and picking options on a BaseTakePhotoFragment's TakePhoto.
 * The shared instance keeps the fragment passed to init until the next init. build reads that
 * fragment, so init must come first, or fragment is null.
 */
package com.cyrevex.www.raltadex.utils;

import com.cyrevex.www.raltadex.base.BaseTakePhotoFragment;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * 拍照/选图模块的统一配置：压缩到 1MB、最长边 700 像素且不保留原图，使用自带相册并纠正照片方向。
 * 用法：TakePhotoUtils.getInstace().init(fragment).build()
 */
public class TakePhotoUtils {

    private static TakePhotoUtils instance;

    private BaseTakePhotoFragment fragment;

    public static synchronized TakePhotoUtils getInstace() {
        if (instance == null) {
            instance = new TakePhotoUtils();
        }
        return instance;
    }

    public TakePhotoUtils init(BaseTakePhotoFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * 取出该 Fragment 的 TakePhoto 并配置好
     */
    public TakePhoto build() {
        // Each build applies fresh options, so calling it again for the same fragment sets the
        // same values again.
        TakePhoto takePhoto = fragment.getTakePhoto();
        // 1024 * 1024 is 1,048,576 bytes. 700 caps the longer side in pixels, and the uncompressed
        // original is not kept.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024 * 1024)
                .setMaxPixel(700)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, true);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        return takePhoto;
    }
}

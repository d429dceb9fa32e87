/*
 * Gives the single fixed file in app-private storage where a captured photo is written.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;

import java.io.File;

/**
 * 拍照识别用的图片文件
 */
public class FileUtil {

    /**
     * 应用私有目录下的 pic.jpg，每次拍照覆盖
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}

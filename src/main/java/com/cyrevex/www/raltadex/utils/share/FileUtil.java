package com.cyrevex.www.raltadex.utils.share;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 分享文件用的 Uri
 */
public class FileUtil {

    /**
     * Android 7.0 起用 FileProvider（authority 为 包名 + ".fileprovider"）给出 content:// Uri，
     * 之前直接用 file:// Uri。shareContentType 为 ShareContentType 里的类型，如 "*&#47;*"。
     */
    public static Uri getFileUri(Activity activity, String shareContentType, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}

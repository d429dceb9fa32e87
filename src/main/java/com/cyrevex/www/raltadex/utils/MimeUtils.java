/*
 * Maps a file's extension to a MIME type through the platform MimeTypeMap, falling back to a
 * wildcard type.
 */
package com.cyrevex.www.raltadex.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 文件 MIME 类型
 */
public class MimeUtils {

    /**
     * 按扩展名取 MIME 类型，如 a.pdf 得 "application/pdf"；认不出的返回 "*&#47;*"。
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // No dot, or a dot at the very end as in "README" or "a.", gives the wildcard type.
        if (dot < 0 || dot == name.length() - 1) {
            return "*/*";
        }
        // Lowercasing lets "A.PDF" match the same entry as "a.pdf".
        String extension = name.substring(dot + 1).toLowerCase(Locale.getDefault());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}

/*
 * Helpers for OSS image upload: a name for a new object, a file read fully into memory, and an OSS
 * client built by OssManager.createClient. The only shared state is the context given to the
 * constructor.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * OSS 图片上传辅助：新文件名、文件转字节、同步上传用的客户端
 */
public class OSSImageUtil {

    private final Context context;

    public OSSImageUtil(Context context) {
        this.context = context;
    }

    /**
     * OSS 客户端，与 OssManager 同一个服务和账号
     */
    public OSS initOssIntance() {
        // Builds a new client on every call, apart from the one OssManager.init keeps, so a caller
        // that uploads several times should keep the result.
        return OssManager.createClient(context);
    }

    /**
     * 不重复的文件名（32 位十六进制，不带扩展名）
     */
    public static String GetNewFileName() {
        // A random UUID has 36 characters including 4 hyphens, so removing them leaves 32 hex
        // digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 读出文件全部字节，读取失败返回 null
     */
    public static byte[] File2byte(File file) {
        // Reads at most 8192 bytes per pass until read returns -1. A missing or unreadable file
        // lands in the catch and yields null, so callers must check for null.
        try (FileInputStream in = new FileInputStream(file);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

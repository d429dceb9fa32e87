/*
 * Measures and empties the app's internal cache directory and, while external storage is mounted,
 * its external cache directory. getTotalCacheSize sums file lengths recursively and formats the
 * byte count; clearAllCache deletes both trees recursively. Both methods check the storage state
 * the same way, so the size shown matches what would be cleared.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理：应用内部缓存目录和外部缓存目录
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如 "0KB"、"12.35KB"、"1.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize turns null into 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Children go first because File.delete only removes empty directories. The first failure
     * stops the walk and returns false, leaving the rest in place; on success the directory itself
     * is removed too.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Sums file lengths depth-first; a missing path or null gives 0, and an unreadable directory
     * counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 小于 1KB 记作 "0KB"
     */
    private static String getFormatSize(double size) {
        // Bytes are divided by 1024 step by step and the first unit under 1024 is used, e.g. 12646
        // bytes is 12.3496 KB, shown as "12.35KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Only the TB branch builds the BigDecimal straight from the double, without
        // Double.toString.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}

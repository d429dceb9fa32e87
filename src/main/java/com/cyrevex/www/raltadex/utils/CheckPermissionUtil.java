/*
 * Tells whether the app currently holds one permission, comparing the support library's self-check
 * result against PERMISSION_GRANTED.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class CheckPermissionUtil {

    /**
     * 是否已获得该权限
     */
    public static boolean checkPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

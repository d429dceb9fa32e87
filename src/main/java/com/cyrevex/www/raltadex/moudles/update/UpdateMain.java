/*
 * Decides whether to offer an update and shows the dialog for it. start reads the installed
 * version name, compares it with the server's versionNum segment by segment through
 * compareVersion, and returns quietly when the server version is missing, equal or older.
 * Otherwise it builds an AlertDialog whose buttons depend on isForce; on the forced paths the
 * context is finished only when it is an Activity.
 */
package com.cyrevex.www.raltadex.moudles.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 版本更新：服务器给出的版本比当前安装的新时弹窗提示，"立即更新" 打开安装包下载地址；
 * 强制更新时弹窗不能取消，不更新则退出。
 */
public class UpdateMain {

    private Context mContext;
    private UpdateVersionBean mBean;

    public UpdateMain(Context context, UpdateVersionBean bean) {
        mContext = context;
        mBean = bean;
    }

    /**
     * 当前安装的版本名
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public void start() {
        String current;
        try {
            current = getVersionName(mContext);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be read, no dialog is shown.
            return;
        }
        // Example: server "2.0" and installed "2.0.0" compare as 0, since a missing segment counts
        // as 0, so no dialog appears.
        if (TextUtils.isEmpty(mBean.versionNum) || compareVersion(mBean.versionNum, current) <= 0) {
            return;
        }
        // Any isForce other than exactly "1", null included, makes the update optional.
        final boolean force = "1".equals(mBean.isForce);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + mBean.versionNum)
                .setMessage(mBean.versionDesc)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download address goes to whatever app handles ACTION_VIEW for it; a
                        // forced update then also finishes the Activity.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mBean.downloadUrl)));
                        if (force && mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    }
                });
        if (force) {
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            });
        } else {
            // A null listener makes this button only dismiss the dialog.
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * 按 "." 分段逐段比较数字："1.10.0" 比 "1.9.2" 新；结果为正表示 a 更新
     */
    static int compareVersion(String a, String b) {
        String[] as = a.split("\\.");
        // A null installed version becomes an empty string, whose single segment parses as 0.
        String[] bs = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            // A side with fewer segments is padded with 0s.
            int x = i < as.length ? parse(as[i]) : 0;
            int y = i < bs.length ? parse(bs[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        // A segment that is not a whole number, such as "2a", counts as 0, so "1.2a" compares
        // lower than "1.1".
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

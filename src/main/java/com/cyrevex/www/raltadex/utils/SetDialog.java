/*
 * Dialog styled by the theme resource id passed in, with the given view as its whole content.
 */
package com.cyrevex.www.raltadex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 以给定 View 为内容、给定样式的对话框
 */
public class SetDialog extends Dialog {

    public SetDialog(Activity activity, View view, int theme) {
        super(activity, theme);
        setContentView(view);
    }
}

/*
 * Local replacement for DialogUI 1.0.x (com.dou361.dialogui), which no registry serves.
 * Written from this project's calls.
 */
package com.dou361.dialogui.bean;

import android.app.Dialog;

/**
 * A dialog that has been built but not shown yet.
 */
public class BuildBean {
    private final Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}

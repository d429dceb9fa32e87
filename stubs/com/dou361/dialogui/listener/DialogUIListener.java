/*
 * Local replacement for DialogUI 1.0.x (com.dou361.dialogui), which no registry serves.
 * Written from this project's calls.
 */
package com.dou361.dialogui.listener;

public interface DialogUIListener {
    /** The first button was pressed. */
    void onPositive();

    /** The second button was pressed. */
    void onNegative();
}

/*
 * Countdown listener receiving a time value and a separate stop notification.
 */
package com.cyrevex.www.raltadex.listener;

public interface OnCountDownListener {
    void onCountDown(int time);

    void onStop();
}

/*
 * Drives an SMS code button through a countdown: each tick disables it and shows the seconds left,
 * and the end restores text and click.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时：计时中按钮显示剩余秒数（如 "59s"）且不能点击，结束后显示 "重新获取" 并恢复点击。
 */
public class MyCountTimer extends CountDownTimer {

    private final TextView button;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     * @param button            获取验证码按钮
     */
    public MyCountTimer(long millisInFuture, long countDownInterval, TextView button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounding up keeps the first tick at the full count: 59001 ms left gives 60, exactly
        // 59000 gives 59.
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setEnabled(true);
    }
}

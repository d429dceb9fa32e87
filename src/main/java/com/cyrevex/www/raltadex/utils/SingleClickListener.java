/*
 * Click listener that runs onSingleClick once, then ignores further clicks on this listener for
 * 1500 ms.
 */
package com.cyrevex.www.raltadex.utils;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {
    private boolean enabled = true;

    public abstract void onSingleClick();

    @Override
    public void onClick(final View view) {
        if (!enabled) return;
        enabled = false;
        onSingleClick();
        //一定时间后恢复点击状态
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted through the clicked view, so the flag is restored on the UI thread.
                enabled = true;
            }
        }, 1500);
    }
}

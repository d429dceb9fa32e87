/*
 * Click listener that runs onSingleClick once, then ignores further clicks for two seconds, so
 * rapid repeated taps act only once.
 */
package com.cyrevex.www.raltadex.interfaces;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {
    private boolean enabled = true;

    @Override
    public void onClick(View v) {
        if (!enabled)
            return;
        enabled = false;
        onSingleClick();
        // Re-enabling is posted on the clicked view and runs 2000 ms after the handled click.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                enabled = true;
            }
        }, 2000);
    }

    public abstract void onSingleClick();
}

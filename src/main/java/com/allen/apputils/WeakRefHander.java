package com.allen.apputils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its callback only weakly, so a pending message does not keep the screen
 * that owns the callback alive. Once the callback is collected, messages are dropped.
 */
public class WeakRefHander extends Handler {

    private final WeakReference<Handler.Callback> mRef;

    public WeakRefHander(Handler.Callback callback) {
        mRef = new WeakReference<Handler.Callback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = mRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}

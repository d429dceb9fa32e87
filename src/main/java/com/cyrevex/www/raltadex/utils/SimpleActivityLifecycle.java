package com.cyrevex.www.raltadex.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by the application to follow every activity. getActivity is the activity resumed
 * last, and isForeground is true while one of the app's activities is in front.
 */
public class SimpleActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public static boolean isForeground = false;

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
        isForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroyed activity is no longer the current one.
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}

package com.cyrevex.www.raltadex.utils;

import com.allen.apputils.AppManger;

/**
 * The tax screens' name for the activity stack. It holds no stack of its own: every call goes to
 * AppManger, so both versions close the same activities.
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        AppManger.getAppManager().finishAllActivity();
    }

    /**
     * 退出应用程序: every tracked activity is finished. The process itself is left running, since
     * the caller still returns to the framework afterwards.
     */
    public void appExit() {
        finishAllActivity();
    }
}

// Local replacement for OkGo 3.x com.lzy.okgo.utils.OkLogger (not served by any registry).
package com.lzy.okgo.utils;

public class OkLogger {
    public static void printStackTrace(Throwable t) {
        if (t != null) {
            t.printStackTrace();
        }
    }
}

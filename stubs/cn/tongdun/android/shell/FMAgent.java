// Local stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell.FMAgent), which no
// registry serves; used by the cashier SDK. Device fingerprinting is not rebuilt here.
package cn.tongdun.android.shell;

import android.content.Context;
import android.util.Log;

import cn.tongdun.android.shell.exception.FMException;

/**
 * Starts device fingerprinting in the sandbox or production environment. Nothing is collected here;
 * init only notes the environment (and logs it once openLog was called).
 */
public class FMAgent {
    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PRODUCTION = "product";

    private static boolean log;
    private static String env;

    public static void openLog() {
        log = true;
    }

    public static void init(Context context, String env) throws FMException {
        FMAgent.env = env;
        if (log) {
            Log.d("FMAgent", "init " + env + ": device fingerprinting is not available here");
        }
    }
}

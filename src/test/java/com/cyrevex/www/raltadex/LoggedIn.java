/*
 * Stores the session values a login leaves, under the same keys, so that a test can start past the
 * login screen already signed in as user u-17.
 */
package com.cyrevex.www.raltadex;

import android.content.Context;

import com.cyrevex.www.raltadex.utils.SPUtils;

/** Test help: stores what activity.LoginActivity stores after a login, as a login would. */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static void user(Context context) {
        SPUtils.put(context, "user_phone", "13812345678");
        // The phone is stored twice: once by the three-argument put and again with "user" as an
        // extra leading argument.
        SPUtils.put(context, "user", "user_phone", "13812345678");
        SPUtils.put(context, "user_id", "u-17");
        SPUtils.put(context, "store_id", "s-29");
        SPUtils.put(context, "user_name", "zhang3");
        SPUtils.put(context, "access_token", "tok-81");
        SPUtils.put(context, "user_state", 3);
        SPUtils.put(context, "user_type", "1");
    }
}

// Local stand-in for JPush 3.x (cn.jpush.android.api.JPushInterface), which no registry serves. The
// push service is not rebuilt here: this device never registers with it.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Alias and tag operations of the push service. Without a push connection nothing is sent; the SDK
 * reports alias/tag results to a push receiver, which this app does not have, so nothing is
 * reported either.
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static void getAllTags(Context context, int sequence) {
    }

    public static void getAlias(Context context, int sequence) {
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
    }

    /** The id the push service gave this device; empty, as before any registration. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}

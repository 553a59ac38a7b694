/*
 * Stand-in for the JPush push service (not rebuilt): the app's calls run, no push server is
 * reached. A push message reaches the app as the broadcast ACTION_MESSAGE_RECEIVED with
 * EXTRA_MESSAGE, which is what the project's receivers read.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}

// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api). No push service: it keeps
// whether push is set up and stopped, and the alias and tags this device is bound to.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean inited;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // Only a flag; the real SDK starts its push service.
        inited = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return !inited || stopped;
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
        alias = newAlias;
        tags = newTags;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

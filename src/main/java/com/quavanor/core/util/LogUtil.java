/*
 * Thin wrapper over android.util.Log with one shared default tag. log and error always write. d
 * and debug write only while the static level is DEBUG, which holds until setLevel changes it.
 */
package com.quavanor.core.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "quavanor";
    private static LogLevel level = LogLevel.DEBUG;

    public static void setLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf writes a null message as the text null.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (level == LogLevel.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

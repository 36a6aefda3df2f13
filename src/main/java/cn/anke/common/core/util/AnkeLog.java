/*
 * Wraps android.util.Log error and debug calls and uses the tag AnkeLog when none is given.
 * String.valueOf turns a null message into the text null instead of passing null on to Log.
 */
package cn.anke.common.core.util;

import android.util.Log;

/**
 * Logcat logging with a default tag.
 */
public class AnkeLog {

    private static final String TAG = "AnkeLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }
}

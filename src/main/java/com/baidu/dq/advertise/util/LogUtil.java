/*
 * Debug and error logging under one fixed tag, with overloads for a message, a throwable, or both.
 */
package com.baidu.dq.advertise.util;

import android.util.Log;

/** The SDK's log, under the tag "BCSDK". */
public class LogUtil {
    private static final String TAG = "BCSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, Object detail) {
        // A throwable detail keeps its stack trace; any other detail, null included, is appended
        // after a space, so ("count", 3) logs "count 3".
        if (detail instanceof Throwable) {
            Log.d(TAG, msg, (Throwable) detail);
        } else {
            Log.d(TAG, msg + " " + detail);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}

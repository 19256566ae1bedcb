/*
 * Writes every message to Android's log under one fixed tag, at error level for the e methods and
 * debug level for d.
 */
package com.baidu.adp.lib.util;

import android.util.Log;

public class BdLog {
    private static final String TAG = "BdLog";

    public static void e(String message) {
        // String.valueOf turns a null message into the text "null", so Log is never given null.
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void detailException(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}

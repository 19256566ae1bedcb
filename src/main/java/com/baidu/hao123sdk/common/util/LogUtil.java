/*
 * Thin wrappers over android.util.Log at four levels; each passes the message through
 * String.valueOf, so a null message is logged as the text "null".
 */
package com.baidu.hao123sdk.common.util;

import android.util.Log;

/**
 * The SDK's log, written to the Android log.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}

/*
 * Every entry goes under the single tag "BBSdk", so all SDK output can be filtered together. The
 * level methods differ only in the Log priority, and exception hands over the Throwable so its
 * stack trace is printed.
 */
package cn.peldarel.baobao.sdk;

import android.util.Log;

/**
 * The picture SDK's log, written to the Android log as "class.method: text".
 */
public class Logger {
    private static final String TAG = "BBSdk";

    public static void error(String cls, String method, String text) {
        Log.e(TAG, cls + "." + method + ": " + text);
    }

    public static void debug(String cls, String method, String text) {
        Log.d(TAG, cls + "." + method + ": " + text);
    }

    public static void info(String cls, String method, String text) {
        Log.i(TAG, cls + "." + method + ": " + text);
    }

    /**
     * Does the same as error, at the same level and in the same format.
     */
    public static void logError(String cls, String method, String text) {
        error(cls, method, text);
    }

    public static void logErrorText(String text) {
        // String.valueOf makes a null text log as "null" instead of passing null on.
        Log.e(TAG, String.valueOf(text));
    }

    public static void exception(Class<?> cls, String method, Throwable t) {
        Log.e(TAG, cls.getName() + "." + method, t);
    }
}

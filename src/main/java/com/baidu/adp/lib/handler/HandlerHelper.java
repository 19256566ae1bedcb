/*
 * Holds one Handler bound to the main looper, made when the class loads, so work posted through it
 * runs on the main thread.
 */
package com.baidu.adp.lib.handler;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public class HandlerHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return MAIN;
    }
}

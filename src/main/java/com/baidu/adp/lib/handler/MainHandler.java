package com.baidu.adp.lib.handler;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, shared by the code that posts work to it. */
public class MainHandler {
    /**
     * Work posted here from any thread runs on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }
}

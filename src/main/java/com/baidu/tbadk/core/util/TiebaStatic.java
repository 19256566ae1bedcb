package com.baidu.tbadk.core.util;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * The app's usage statistics. No statistics server is part of the project: events go to the log.
 */
public class TiebaStatic {
    private static final String TAG = "TiebaStatic";

    public static void log(StatisticItem item) {
        // valueOf turns a null item into "null" rather than throwing.
        Log.i(TAG, String.valueOf(item));
    }

    public static void log(String key) {
        log(new StatisticItem(key));
    }

    public static void eventStat(Context context, String event, String type, int count, Object... params) {
        // Params print as a list, e.g. "[a, 1]".
        Log.i(TAG, event + " " + type + " " + count + " " + Arrays.toString(params));
    }
}

package com.baidu.hao123sdk.common.util;

import android.content.Context;

/**
 * Usage statistics of the SDK: like the app's own statistics, each event is written to the log.
 */
public class KPI {
    private static final String TAG = "KPI";

    /** Told whether a log request (Http.log) reached the server. */
    public interface LogCallback {
        void onSuccess(String result);

        void onFailed(String error);
    }

    /** Records one event; once marks events counted once per call. */
    public static void sendLog(Context context, String event, boolean once) {
        LogUtil.d(TAG, event);
    }
}

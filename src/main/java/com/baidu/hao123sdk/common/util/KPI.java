package com.baidu.hao123sdk.common.util;

import android.content.Context;

/**
 * Usage statistics of the SDK: each event goes to the SDK server as Utils.log4Nsclick sends it.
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
        // Logged under the tag KPI, so all events can be filtered together in the log.
        LogUtil.d(TAG, event);
        Utils.log4Nsclick(context, event);
    }
}

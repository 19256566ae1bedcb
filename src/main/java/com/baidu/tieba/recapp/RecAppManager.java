package com.baidu.tieba.recapp;

import com.baidu.adp.lib.util.BdLog;

/**
 * The in-app ads' reporter and refresh/load counter. No ads are served, so nothing is counted
 * (getCountRecorder is null and callers skip the counts) and shows are only logged.
 */
public class RecAppManager {
    private static final RecAppManager INSTANCE = new RecAppManager();
    private final Reporter reporter = new Reporter();

    public static RecAppManager getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return this.reporter;
    }

    public CountRecorder getCountRecorder() {
        return null;
    }

    /** Reports an ad card being shown. */
    public static class Reporter {
        public void reportShow(String extra, String tag) {
            // The ad server is not part of the app: the show is only logged.
            BdLog.e("ad show " + tag + " " + extra);
        }
    }

    /** How often a thread's feed was refreshed and loaded further. */
    public interface CountRecorder {
        int getRefreshCount(String threadId, boolean fromCache);

        int getLoadCount(String threadId, boolean fromCache);
    }
}

package com.baidu.tieba.recapp;

import com.baidu.dq.advertise.net.http.HttpParamMap;
import com.baidu.tieba.recapp.report.ReportManager;

/**
 * The in-app ads' reporter and refresh/load counter. No ads are served, so nothing is counted
 * (getCountRecorder is null and callers skip the counts); shows go to the ad server.
 */
public class RecAppManager {
    /**
     * Created eagerly when the class loads, so every caller shares this one reporter.
     */
    private static final RecAppManager INSTANCE = new RecAppManager();
    private final Reporter reporter = new Reporter();

    public static RecAppManager getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return this.reporter;
    }

    /**
     * Always null here. Callers must check for null before reading counts.
     */
    public CountRecorder getCountRecorder() {
        return null;
    }

    /** Reports an ad card being shown, to the ad server's recapp/show. */
    public static class Reporter {
        public void reportShow(String extra, String tag) {
            HttpParamMap params = new HttpParamMap();
            params.put("extra", extra);
            params.put("tag", tag);
            // Sent on every call. Repeated shows of the same card are not merged here.
            ReportManager.getInstance().send("recapp/show", params);
        }
    }

    /** How often a thread's feed was refreshed and loaded further. */
    public interface CountRecorder {
        int getRefreshCount(String threadId, boolean fromCache);

        int getLoadCount(String threadId, boolean fromCache);
    }
}

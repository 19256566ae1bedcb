package com.baidu.tieba.recapp.report;

import com.baidu.adp.lib.util.BdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects the ad reports of this run. The ad server is not part of the app, so reports are kept
 * and logged, not sent.
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private final List<AdvertReportData> reports = new ArrayList<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addReport(AdvertReportData report) {
        if (report != null) {
            this.reports.add(report);
        }
    }

    public void sendUrlReport(String url, Map<String, String> params) {
        BdLog.e("ad url report " + url + " " + params);
    }
}

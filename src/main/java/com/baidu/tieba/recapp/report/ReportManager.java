package com.baidu.tieba.recapp.report;

import com.baidu.dq.advertise.net.http.HttpParamMap;
import com.baidu.dq.advertise.net.http.HttpRequestClient;
import com.baidu.dq.advertise.task.AdStatReporter;

import java.util.Map;

/**
 * Sends the in-app ads' reports to the ad server (setting tieba.adserver) as form fields: a click
 * or deep link to recapp/report, a link to recapp/url, a show to recapp/show.
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private final HttpRequestClient client = new HttpRequestClient();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void addReport(AdvertReportData report) {
        // A report without an ad is dropped silently and nothing is sent.
        if (report != null && report.info != null) {
            HttpParamMap params = new HttpParamMap();
            params.put("id", report.info.adId);
            params.put("type", String.valueOf(report.type));
            params.put("pn", String.valueOf(report.pn));
            params.put("ext_info", report.info.extensionInfo);
            send("recapp/report", params);
        }
    }

    public void sendUrlReport(String url, Map<String, String> params) {
        HttpParamMap fields = new HttpParamMap();
        fields.put("url", url);
        // A null map sends the url field alone.
        if (params != null) {
            fields.putAll(params);
        }
        send("recapp/url", fields);
    }

    /** Posts the fields to the ad server's path. */
    public void send(String path, HttpParamMap params) {
        // The path is appended as it is, so adServer() must end with a slash for paths such as
        // "recapp/url".
        this.client.send(null, AdStatReporter.adServer() + path, params, null);
    }
}

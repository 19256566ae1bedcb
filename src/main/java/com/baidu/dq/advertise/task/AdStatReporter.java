/*
 * Sends ad statistics to the ad server through one shared static HttpRequestClient. Display,
 * download, install and open-app reports each wrap an AdReportBuilder payload in JSON holding a
 * millisecond "stamp" and "params", then post it under the single key "parammap". Launch uses the
 * same wrapper with a caller-supplied string, and its reply goes to a DataTransformListener
 * through LaunchCallback. Click reports send placeId and a fixed text instead of JSON. Every
 * endpoint is adServer() plus a fixed path.
 */
package com.baidu.dq.advertise.task;

import android.content.Context;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.net.http.HttpParamMap;
import com.baidu.dq.advertise.net.http.HttpRequestClient;
import com.baidu.dq.advertise.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报类
 *
 */
public class AdStatReporter {
    /**
     * Shared by all report methods. Launch goes through fetch so that the response reaches
     * LaunchCallback, while the other reports use send with callbacks that add nothing to the base
     * behaviour.
     */
    private static HttpRequestClient requester = new HttpRequestClient();

    /**
     * app运行时，调起请求广告接口
     *
     * @return 总是返回null，结果通过listener回调
     */
    public static String reportLaunch(Context context, String param, DataTransformListener listener) {

        HttpParamMap adStatParams = new HttpParamMap();

        JSONObject jo = new JSONObject();

        try {
            // The timestamp is stored as a string of milliseconds, not as a number.
            jo.put("stamp", String.valueOf(System.currentTimeMillis()));

            jo.put("params", param);

        } catch (JSONException e) {

            LogUtil.e(e);
        }

        adStatParams.put("parammap", jo.toString());

        LaunchCallback callback = new LaunchCallback(listener);

        // The request is asynchronous. Results arrive only through the listener, which is why the
        // method returns null.
        requester.fetch(context, launchUrl(), adStatParams, callback);

        return null;
    }

    /**
     * 广告展现成功上报
     */
    public static void reportDisplay(Context context, AdInfo baseData) {
        HttpParamMap adStatParams = new HttpParamMap();

        JSONObject jo = new JSONObject();

        try {
            jo.put("stamp", String.valueOf(System.currentTimeMillis()));

            jo.put("params", AdReportBuilder.buildShowReport(context, baseData));

        } catch (JSONException e) {

            LogUtil.e(e);
        }

        adStatParams.put("parammap", jo.toString());

        DisplayStatCallback callback = new DisplayStatCallback();

        requester.send(context, displayUrl(), adStatParams, callback);
    }

    /**
     * 广告下载上报
     */
    public static void reportDownload(Context context, AdInfo baseData) {
        HttpParamMap adStatParams = new HttpParamMap();

        JSONObject jo = new JSONObject();

        try {
            jo.put("stamp", String.valueOf(System.currentTimeMillis()));

            jo.put("params", AdReportBuilder.buildDownloadReport(context, baseData));

        } catch (JSONException e) {

            LogUtil.e(e);
        }

        adStatParams.put("parammap", jo.toString());

        DownloadStatCallback callback = new DownloadStatCallback();

        requester.send(context, downloadUrl(), adStatParams, callback);
    }

    /**
     * 广告安装上报
     */
    public static void reportSetup(Context context, AdInfo baseData) {
        HttpParamMap adStatParams = new HttpParamMap();

        JSONObject jo = new JSONObject();

        try {
            jo.put("stamp", String.valueOf(System.currentTimeMillis()));

            jo.put("params", AdReportBuilder.buildInstallReport(context, baseData));

        } catch (JSONException e) {

            LogUtil.e(e);
        }

        adStatParams.put("parammap", jo.toString());

        SetupStatCallback callback = new SetupStatCallback();

        requester.send(context, setupUrl(), adStatParams, callback);
    }

    /**
     * 广告打开上报
     */
    public static void reportOpenApp(Context context, AdInfo baseData) {
        HttpParamMap adStatParams = new HttpParamMap();

        JSONObject jo = new JSONObject();

        try {
            jo.put("stamp", String.valueOf(System.currentTimeMillis()));

            jo.put("params", AdReportBuilder.buildClickReport(context, baseData));

        } catch (JSONException e) {

            LogUtil.e(e);
        }

        adStatParams.put("parammap", jo.toString());

        OpenAppStatCallback callback = new OpenAppStatCallback();

        requester.send(context, openAppUrl(), adStatParams, callback);
    }

    /**
     * 广告点击上报
     */
    public static void reportClick(Context context, String placeId) {

        HttpParamMap adStatParams = new HttpParamMap();

        // Unlike the other reports, the click report sends flat parameters with no JSON wrapper
        // and no timestamp.
        adStatParams.put("placeId", placeId);

        adStatParams.put("text", "click");

        ClickStatCallback callback = new ClickStatCallback();

        requester.send(context, clickUrl(), adStatParams, callback);
    }

    /**
     * Each URL getter appends its path directly to adServer(), which relies on the base ending in
     * "/".
     */
    public static String launchUrl() {

        return adServer() + "rs/adpmobile/launch";
    }

    public static String displayUrl() {

        return adServer() + "rs/adpmobile/successdisplaystatistics";
    }

    public static String downloadUrl() {

        return adServer() + "rs/adpmobile/downloadstatistics";
    }

    public static String setupUrl() {

        return adServer() + "rs/adpmobile/setupstatistics";
    }

    public static String openAppUrl() {

        return adServer() + "rs/adpmobile/openapp";
    }

    public static String clickUrl() {

        return adServer() + "statistics/tj.gif";
    }

    /** Base URL of the ad server, ending in "/": setting tieba.adserver, else tieba.server. */
    public static String adServer() {
        return System.getProperty("tieba.adserver", System.getProperty("tieba.server", "http://127.0.0.1:8080/"));
    }

    /**
     * Launch results arrive here: success gets the raw response body, and failure gets either the
     * raw body or an AdResult-formatted error string.
     */
    public interface DataTransformListener {
        void onDataTransformSuccess(String result);

        void onDataTransformFail(String error);
    }

}

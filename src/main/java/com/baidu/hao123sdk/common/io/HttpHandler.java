/*
 * Delivers the outcome of one Http request on the thread that created the handler. The worker
 * thread sends MSG_SUCCESS with the response object or MSG_FAIL with an error text. handleMessage
 * passes it to whichever of HttpCallback and LogCallback is set, and it logs failures only in
 * debug builds.
 */
package com.baidu.hao123sdk.common.io;

import android.os.Handler;
import android.os.Message;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.KPI.LogCallback;
import com.baidu.hao123sdk.common.util.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Http消息处理类，方便与外部交互
 */
class HttpHandler extends Handler {
    private WeakReference<Http> mHttp;
    private String mUrl;

    public void setUrl(String url) {
        mUrl = url;
    }

    private HttpCallback mHttpCallback;

    public void setCallback(HttpCallback httpCallback) {
        mHttpCallback = httpCallback;
    }

    private LogCallback mLogCallback;

    public void setLogCallback(LogCallback logCallback) {
        mLogCallback = logCallback;
    }

    HttpHandler(Http http) {
        mHttp = new WeakReference<Http>(http);
    }

    /**
     * On success, msg.obj is cast to JSONObject for HttpCallback and to String for LogCallback, so
     * a handler with both callbacks set would fail one of the casts; post and log each set only
     * one.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Http.MSG_SUCCESS:
                if (mHttpCallback != null) {
                    mHttpCallback.onload((JSONObject) msg.obj);
                }

                if (mLogCallback != null) {
                    mLogCallback.onSuccess((String) msg.obj);
                }
                break;
            // The failure text reaches both callbacks when both are set; MSG_UPDATE and any other
            // codes are ignored.
            case Http.MSG_FAIL:
                if (mHttpCallback != null) {
                    if (Config.DEBUG) {
                        LogUtil.e(Http.TAG, mUrl + ":" + msg.obj.toString());
                    }
                    mHttpCallback.onFailed((String) msg.obj);
                }

                if (mLogCallback != null) {
                    if (Config.DEBUG) {
                        LogUtil.e(Http.TAG, mUrl + ":" + msg.obj.toString());
                    }
                    mLogCallback.onFailed((String) msg.obj);
                }
                break;
        }
    }
}

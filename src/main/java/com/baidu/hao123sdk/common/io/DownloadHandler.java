/*
 * Delivers download results to a DownCallback on the thread whose Looper this handler is bound to.
 * A producer sends MSG_SUCCESS with the file name, MSG_FAIL with an error text, or MSG_UPDATE with
 * an Integer count. handleMessage passes each one to the matching callback method, and it does
 * nothing when no callback is set.
 */
package com.baidu.hao123sdk.common.io;

import android.os.Handler;
import android.os.Message;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Http消息处理类，方便与外部交互
 * 
 * 
 */
class DownloadHandler extends Handler {
    private WeakReference<Http> mHttp;
    private String mUrl;

    public void setUrl(String url) {
        mUrl = url;
    }

    private DownCallback mDownloadCallback;

    public void setCallback(DownCallback downCallback) {
        mDownloadCallback = downCallback;
    }

    DownloadHandler(Http http) {
        mHttp = new WeakReference<Http>(http);
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case Http.MSG_SUCCESS:
            if (mDownloadCallback != null) {
                mDownloadCallback.onload(msg.obj.toString());
            }
            break;
        case Http.MSG_FAIL:
            if (mDownloadCallback != null) {
                if (Config.DEBUG) {
                    LogUtil.e(Http.TAG, mUrl + ":" + msg.obj.toString());
                }

                mDownloadCallback.onFailed(msg.obj.toString());
            }
            break;
        case Http.MSG_UPDATE:
            // 下载更新进度
            if (mDownloadCallback != null) {
                // msg.obj must be an Integer here; any other type fails this cast with
                // ClassCastException.
                mDownloadCallback.onUpdate((Integer) msg.obj);
            }
            break;
        }
    }
}

package com.baidu.dq.advertise.net.http;

/** Hears the end of one request on the main thread. */
public class HttpResponseCallback {
    /**
     * Both do nothing by default; override only the one that is needed.
     */
    protected void onSuccess(int statusCode, String response) {
    }

    protected void onFailure(Throwable error, String response) {
    }
}

/*
 * HTTP callback for click reports. Both outcomes defer entirely to HttpResponseCallback's default
 * handling.
 */
package com.baidu.dq.advertise.task;

import com.baidu.dq.advertise.net.http.HttpResponseCallback;

final class ClickStatCallback extends HttpResponseCallback {
    @Override
    protected void onFailure(Throwable error, String response) {
        super.onFailure(error, response);
    }

    @Override
    protected void onSuccess(int statusCode, String str) {
        super.onSuccess(statusCode, str);
    }
}

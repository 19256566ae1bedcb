/*
 * Stand-in for the vendor SDK's HTTP helper (com.baidu.cloudsdk.common.http), which no registry
 * serves: what AsyncHttpClient calls on the main thread with a reply.
 */
package com.baidu.cloudsdk.common.http;

public abstract class AsyncHttpResponseHandler {
    /** A 2xx reply, with its body. */
    public abstract void onSuccess(String content);

    /** No connection or a non-2xx reply (content is its body, or null). */
    public abstract void onFailure(Throwable error, String content);
}

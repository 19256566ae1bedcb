/*
 * Stand-in for the vendor single-sign-on SDK (com.baidu.sumeru.sso), which no registry serves:
 * asks the service for its time ({"timestamp": seconds}) and hands it to the listener on the
 * main thread; 0 when that fails.
 */
package com.baidu.sumeru.sso;

import android.content.Context;

import com.baidu.cloudsdk.common.http.AsyncHttpClient;
import com.baidu.cloudsdk.common.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class GetTimeStampTask {
    private final Context context;
    private final GetTimeStampListener listener;

    public interface GetTimeStampListener {
        void onGetTimeStamp(long timeStamp);
    }

    public GetTimeStampTask(Context context, GetTimeStampListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        new AsyncHttpClient().get(this.context, SSOConstants.OPENAPI_TIMESTAMP_URL, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                long timeStamp;
                try {
                    timeStamp = new JSONObject(content).optLong("timestamp");
                } catch (Exception e) {
                    timeStamp = 0;
                }
                GetTimeStampTask.this.listener.onGetTimeStamp(timeStamp);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                GetTimeStampTask.this.listener.onGetTimeStamp(0);
            }
        });
    }
}

/*
 * Stand-in for the vendor single-sign-on SDK (com.baidu.sumeru.sso.BaiduAppSSO), which no
 * registry serves. It holds what a request needs and runs the app's timestamp listeners:
 * authorize() and getSsoToken() fetch the service's time, then sign and send the request; the
 * reply's JSON goes to the listener (onComplete), or onFailed with the service's error. It checks
 * nothing itself and signs nobody in.
 */
package com.baidu.sumeru.sso;

import android.content.Context;

import com.baidu.cloudsdk.common.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class BaiduAppSSO {
    final Context context;
    final String apiKey;
    final String appId;
    final String appSign;
    final String redirectUri;
    final String clientId;
    final String scope;
    final String bduss;
    final SSOListener listener;

    public interface SSOListener {
        void onComplete(JSONObject values);

        void onFailed(int errorCode, String errorMessage);
    }

    public BaiduAppSSO(Context context, String apiKey, String appId, String appSign, String redirectUri, String clientId,
                       String scope, String bduss, SSOListener listener) {
        this.context = context;
        this.apiKey = apiKey;
        this.appId = appId;
        this.appSign = appSign;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        this.scope = scope;
        this.bduss = bduss;
        this.listener = listener;
    }

    /** Asks for an authorization for the signed-in session (bduss). */
    public void authorize() {
        new GetTimeStampTask(this.context, new TimeStampAuthListener(this)).execute();
    }

    /** Asks for an access token for the signed-in session (bduss). */
    public void getSsoToken() {
        new GetTimeStampTask(this.context, new SsoTokenListener(this)).execute();
    }

    void authorizeWithTimeStamp(long timeStamp) {
        new AuthorizeTokenListener(this).onGetTimeStamp(timeStamp);
    }

    /** Reports the reply: its JSON, or the service's error (error, error_description). */
    class AuthorizeResponseHandler extends AsyncHttpResponseHandler {
        private final SSOListener listener;

        AuthorizeResponseHandler(SSOListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject values = new JSONObject(content);
                if (values.has("error")) {
                    this.listener.onFailed(-1, values.optString("error_description", values.optString("error")));
                } else {
                    this.listener.onComplete(values);
                }
            } catch (Exception e) {
                this.listener.onFailed(-1, "invalid response");
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            this.listener.onFailed(-1, String.valueOf(error.getMessage()));
        }
    }

    class TokenResponseHandler extends AuthorizeResponseHandler {
        TokenResponseHandler(SSOListener listener) {
            super(listener);
        }
    }
}

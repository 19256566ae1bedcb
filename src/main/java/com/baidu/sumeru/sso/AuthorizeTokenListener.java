/*
 * Continues an authorize request once a timestamp arrives. It builds a signed sso_hash from the
 * credentials held by the sso object and attaches bduss as a BDUSS cookie. It then sends an
 * asynchronous GET to the native authorize URL, and an AuthorizeResponseHandler wrapping the sso
 * listener handles the reply. A zero timestamp, an encoding exception or an empty encoding goes to
 * the listener's onFailed instead, so each path ends in one request or one failure callback.
 */
package com.baidu.sumeru.sso;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.security.Base64;
import com.baidu.android.common.security.MD5Util;
import com.baidu.cloudsdk.common.http.AsyncHttpClient;
import com.baidu.cloudsdk.common.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

class AuthorizeTokenListener implements GetTimeStampTask.GetTimeStampListener {
    final BaiduAppSSO sso;

    AuthorizeTokenListener(BaiduAppSSO baiduAppSSO) {
        this.sso = baiduAppSSO;
    }

    @Override
    public void onGetTimeStamp(long timeStamp) {
        // Zero stands for a failed timestamp fetch and maps to error 1001 at the end.
        if (timeStamp != 0) {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("client_id", this.sso.clientId);
            requestParams.put("scope", this.sso.scope);
            // The hash call gets an MD5 digest string of bduss rather than the raw value, along
            // with the timestamp and the app's identifiers from the sso object.
            String hash = MD5Util.toMd5(this.sso.bduss.getBytes(), false);
            Context context = this.sso.context.getApplicationContext();
            byte[] ssoHashBytes = BaiduAppSSOJni.getSsoHashNative(context, this.sso.apiKey, timeStamp, this.sso.appId, this.sso.appSign, this.sso.redirectUri, this.sso.clientId, hash);
            String ssoHash = null;
            try {
                ssoHash = Base64.encode(ssoHashBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                this.sso.listener.onFailed(-1, "plaintext byte invalid");
                return;
            }
            // An empty encoding fails with code -1 rather than sending a request without sso_hash.
            if (!TextUtils.isEmpty(ssoHash)) {
                requestParams.put("sso_hash", ssoHash);
                // Each request gets a new cookie store holding only bduss as the BDUSS cookie,
                // scoped to the domain set on the next lines.
                CookieStore cookieStore = new BasicCookieStore();
                BasicClientCookie cookie = new BasicClientCookie("BDUSS", this.sso.bduss);
                cookie.setDomain("baidu.com");
                cookieStore.addCookie(cookie);
                httpClient.setCookieStore(cookieStore);
                httpClient.get(this.sso.context, SSOConstants.OPENAPI_AUTHORIZE_NATIVE_URL, requestParams, this.sso.new AuthorizeResponseHandler(this.sso.listener));
                return;
            }
            this.sso.listener.onFailed(-1, "plaintext encoding error");
            return;
        }
        this.sso.listener.onFailed(1001, "get timestamp failed");
    }
}

/*
 * Stand-in for the vendor SDK's HTTP helper (com.baidu.cloudsdk.common.http), which no registry
 * serves. A GET runs on a thread of its own with the parameters as query, sending the cookies of
 * the cookie store whose domain matches the host; the reply goes to the handler on the main
 * thread.
 */
package com.baidu.cloudsdk.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AsyncHttpClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private CookieStore cookieStore;

    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        String query = params == null ? "" : params.toString();
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        new Thread(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                String cookies = cookiesFor(connection.getURL().getHost());
                if (!cookies.isEmpty()) {
                    connection.setRequestProperty("Cookie", cookies);
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status / 100 == 2) {
                    String content = body;
                    MAIN.post(() -> handler.onSuccess(content));
                    return;
                }
                throw new IOException("HTTP " + status);
            } catch (IOException e) {
                String content = body;
                MAIN.post(() -> handler.onFailure(e, content));
            }
        }).start();
    }

    private String cookiesFor(String host) {
        StringBuilder header = new StringBuilder();
        if (this.cookieStore != null) {
            for (Cookie cookie : this.cookieStore.getCookies()) {
                String domain = cookie.getDomain();
                if (domain == null || host.equals(domain) || host.endsWith("." + domain)) {
                    header.append(header.length() > 0 ? "; " : "").append(cookie.getName()).append('=').append(cookie.getValue());
                }
            }
        }
        return header.toString();
    }
}

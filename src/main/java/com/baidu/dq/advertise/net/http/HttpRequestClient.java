/*
 * Sends each request as a URL-encoded form POST on a shared thread pool, then posts the outcome to
 * the main looper, so callbacks may touch views. fetch and send do the same thing. The worker
 * records status code, body and any IOException, then one main-thread runnable picks onSuccess for
 * a 2xx status with no exception, otherwise onFailure with either the IOException or a made-up
 * "HTTP <code>" exception, plus whatever body was read. A null callback makes the request fire
 * with nothing heard.
 */
package com.baidu.dq.advertise.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form fields on a background thread and answers on the main thread: a 2xx reply goes to
 * onSuccess, anything else (or no connection) to onFailure.
 */
public class HttpRequestClient {
    /**
     * A cached pool, shared by all clients: a thread is added when none is idle, so many requests
     * at once run in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread called send.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A request whose reply the caller reads. */
    public void fetch(Context context, String url, HttpParamMap params, HttpResponseCallback callback) {
        send(context, url, params, callback);
    }

    /** A report; the callback hears how it went. */
    public void send(Context context, final String url, final HttpParamMap params, final HttpResponseCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the connection fails before a status arrives; 0 is outside 2xx, so
                // that case goes to onFailure.
                int code = 0;
                String body = null;
                Throwable error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Each timeout is 10 seconds: one for connecting, one for each blocking read.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(encode(params).getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    // From status 400 on, getInputStream throws, so the error stream is read
                    // instead; it may be null when the server sent no body.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    body = in == null ? null : read(in);
                    conn.disconnect();
                } catch (IOException e) {
                    error = e;
                }
                final int statusCode = code;
                final String response = body;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // Example: a 404 with body "not found" gives onFailure(IOException("HTTP
                        // 404"), "not found"); a timeout gives onFailure with that exception and a
                        // null response.
                        if (failure == null && statusCode >= 200 && statusCode < 300) {
                            callback.onSuccess(statusCode, response);
                        } else {
                            callback.onFailure(failure != null ? failure : new IOException("HTTP " + statusCode), response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins entries in map order as key=value with '&', each UTF-8 percent-encoded; a null value
     * becomes empty, so {a:"x y", b:null} gives "a=x+y&b=". Null or empty params give "", and an
     * empty body is still posted.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * Collects all bytes before decoding as UTF-8, so a character split across two 4096-byte reads
     * stays whole.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}

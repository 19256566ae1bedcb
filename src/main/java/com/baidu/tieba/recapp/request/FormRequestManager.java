/*
 * Sends a form's answers as a URL-encoded POST on one background thread, so commits go out one at
 * a time in the order they were sent, and hands each RequestResult back on the main thread. The
 * requests map holds the cards' FormRequests keyed by URL; a second request for the same URL
 * replaces the first.
 */
package com.baidu.tieba.recapp.request;

import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.base.ResultCallback;
import com.baidu.tbadk.data.RequestResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form cards' answers to the URLs the cards name (form fields) and answers on the main
 * thread: the reply {"error_code":0} is a success; another code fails with the reply's
 * "error_msg"; no reply fails with no text.
 */
public class FormRequestManager {
    private static final FormRequestManager INSTANCE = new FormRequestManager();
    /**
     * One worker thread: a slow commit holds back the ones queued behind it, for up to the 10 s
     * connect and 10 s read timeouts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, FormRequest> requests = new ConcurrentHashMap<>();

    public static FormRequestManager getInstance() {
        return INSTANCE;
    }

    /** The card's commit, known before it is sent. */
    public void addRequest(FormRequest request) {
        if (request != null && request.url != null) {
            this.requests.put(request.url, request);
        }
    }

    public void sendRequest(Object tag, final String url, final HashMap<String, String> params, final ResultCallback callback) {
        this.executor.execute(() -> {
            final RequestResult result = post(url, params);
            // The callback runs on the main thread, where a card can touch its views; with a null
            // callback the result is dropped.
            this.mainHandler.post(() -> {
                if (callback != null) {
                    callback.onResult(result);
                }
            });
        });
    }

    private static RequestResult post(String url, Map<String, String> params) {
        RequestResult result = new RequestResult();
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are UTF-8 URL-encoded and joined with = and &, e.g. {name: "a
                // b", age: "3"} gives name=a+b&age=3 in the map's order.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    reply.write(buf, 0, n);
                }
            }
            JSONObject json = new JSONObject(reply.toString("UTF-8"));
            // A missing error_code counts as -1, a failure; error_msg is null when absent.
            result.success = json.optInt("error_code", -1) == 0;
            result.errorString = json.optString("error_msg", null);
        } catch (Exception e) {
            // Any failure, such as no reply, a reply that is not JSON or an HTTP error status
            // making getInputStream throw, ends here with success false and no error text set.
            result.success = false;
        }
        return result;
    }
}

/*
 * Reads the url, method and fields from the client's RequestBuilder and builds the URL-encoded
 * form once. It then loops over attempts, each opening a fresh connection and sending the form.
 * The status and, for 200, the body are recorded into the client's HttpResponse before returning.
 * Only a thrown exception leads to another attempt; any status, 200 or not, counts as a finished
 * reply.
 */
package cn.peldarel.baobao.sdk.util;

import android.content.Context;

import cn.peldarel.baobao.sdk.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends an HttpClient2's request on the calling thread (form fields URL-encoded, in the body of a
 * POST or the query of a GET) and fills its reply. A failure leaves the reply's status 0.
 */
public class HttpRequest {
    private final Context context;
    private final HttpClient2 client;

    public HttpRequest(Context context, HttpClient2 client) {
        this.context = context;
        this.client = client;
    }

    /** Tries up to 1 + retries times; 0 timeouts mean 15 s to connect and 30 s to read. */
    public void execute(int retries, int connectTimeout, int readTimeout) {
        RequestBuilder request = this.client.getRequestBuilder();
        HttpResponse response = this.client.getResponse();
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                // Fields are joined in the map's insertion order, and a null value becomes "null"
                // through String.valueOf. Example: {a: "x y", b: "1"} gives a=x+y&b=1.
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a standard charset, so this branch is not expected; if it were taken,
            // nothing would be sent and the reply left untouched.
            return;
        }
        // retries 2 gives attempts 0, 1 and 2, so three tries; a negative value makes no attempt
        // at all.
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                boolean post = request.method == HttpMethod.POST;
                // For a GET with fields, the form joins the address with "&" when it already has a
                // query: "/s?x=1" with form "a=2" becomes "/s?x=1&a=2".
                String address = post || form.length() == 0 ? request.url
                        : request.url + (request.url.contains("?") ? "&" : "?") + form;
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Zero or a negative value falls back to the default timeout.
                connection.setConnectTimeout(connectTimeout > 0 ? connectTimeout : 15000);
                connection.setReadTimeout(readTimeout > 0 ? readTimeout : 30000);
                if (post) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                // getResponseCode sends the request if it has not been sent yet and blocks until
                // the headers arrive.
                response.responseCode = connection.getResponseCode();
                // For other statuses data is not written here, so it keeps whatever it held before
                // (null for a fresh client).
                if (response.responseCode == 200) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    response.data = body.toByteArray();
                }
                connection.disconnect();
                // Returning here ends the loop after any reply, even a 404 or a 500.
                return;
            } catch (Exception e) {
                // The error is logged and the loop tries again; once the attempts run out,
                // responseCode keeps its earlier value.
                Logger.logError("HttpRequest", "execute", String.valueOf(e));
            }
        }
    }
}

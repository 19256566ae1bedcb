/*
 * Each call to send turns one request into one reply for the manager. The task gives the URL, the
 * method and the reply class; the message gives the body and, for an HttpMessage, the headers.
 * Control runs in this order: build the reply and link it to the request, encode the body, choose
 * GET or POST, open the connection and read the status and bytes, decode on 200 or record the
 * error, dispatch the reply to the main thread, and last run the reply's after-dispatch work on
 * the same bytes.
 */
package com.baidu.adp.framework.client;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.HttpMessageTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The HTTP transport. An HttpMessage is posted form-encoded; a NetMessage posts its protobuf
 * body. The reply's bytes are decoded by the task's responded class and dispatched to the main
 * thread. A failed connection gives a reply with error -1.
 */
public class HttpClient {
    /**
     * Set when anything in the send path throws, including a decodeInBackGround failure after a
     * 200, so it can never clash with a positive HTTP status.
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * Fifteen seconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT_MS = 15000;
    private final MessageManager manager;

    public HttpClient(MessageManager manager) {
        this.manager = manager;
    }

    /** Runs on a background thread. */
    public void send(Message<?> message, HttpMessageTask task) {
        int cmd = task.getCmd();
        // A task with no responded class still sends; its reply carries only the status.
        ResponsedMessage<?> response = task.getResponsedClass() == null
                ? new com.baidu.adp.framework.message.HttpResponsedMessage(cmd) : newResponse(task.getResponsedClass(), cmd);
        if (response == null) {
            return;
        }
        // Set first so that even a failed reply carries the request, and listeners can still read
        // its tag and extra.
        response.setOrginalMessage(message);
        // Stays null unless the status was 200 and decoding returned normally; only then does
        // afterDispatchInBackGround run.
        byte[] decoded = null;
        try {
            byte[] body;
            String type;
            // NetMessage is checked first and always sends its HTTP body, toBytes(false).
            if (message instanceof NetMessage) {
                body = ((NetMessage) message).toBytes(false);
                type = "application/octet-stream";
            } else {
                // Any message that is not a NetMessage is cast to HttpMessage; a
                // ClassCastException here lands in the catch as error -1.
                body = formEncode(((HttpMessage) message).getParams());
                type = "application/x-www-form-urlencoded";
            }
            // A NetMessage always posts, because its binary body cannot go in a query string.
            boolean get = task.getMethod() == HttpMessageTask.HTTP_METHOD.GET && !(message instanceof NetMessage);
            // The form body becomes the query. A task URL ending "?a=1" with params b=2 gives
            // "?a=1&b=2"; one with no "?" gets "?b=2"; empty params leave the URL unchanged.
            String url = get && body.length > 0
                    ? task.getUrl() + (task.getUrl().contains("?") ? "&" : "?") + new String(body, StandardCharsets.UTF_8)
                    : task.getUrl();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (message instanceof HttpMessage) {
                for (Map.Entry<String, String> header : ((HttpMessage) message).getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The try-with-resources closes the output stream before getResponseCode reads the
            // reply.
            if (!get) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", type);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (response instanceof com.baidu.adp.framework.message.HttpResponsedMessage) {
                ((com.baidu.adp.framework.message.HttpResponsedMessage) response).setStatusCode(status);
            }
            // For a status of 400 or above, getInputStream would throw, so the error stream is
            // read; that stream can be null, which gives empty data.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            connection.disconnect();
            // Only exactly 200 is decoded. A 204 or a 304 is stored as an error equal to its
            // status.
            if (status == HttpURLConnection.HTTP_OK) {
                response.decodeInBackGround(cmd, data);
                decoded = data;
            } else {
                response.setError(status);
            }
        } catch (Exception e) {
            response.setError(NETWORK_ERROR);
            response.setErrorString(e.toString());
        }
        // Dispatch comes before afterDispatchInBackGround, so listeners do not wait for that work.
        this.manager.dispatchResponsedMessageToUI(response);
        if (decoded != null) {
            response.afterDispatchInBackGround(cmd, decoded);
        }
    }

    /** A responded message of the given class, made with its (int) or its no-argument constructor. */
    public static ResponsedMessage<?> newResponse(Class<? extends ResponsedMessage> responsedClass, int cmd) {
        if (responsedClass == null) {
            return null;
        }
        try {
            try {
                // The (int) constructor is preferred and receives cmd; the no-argument fallback
                // leaves cmd to the class itself.
                return responsedClass.getConstructor(int.class).newInstance(cmd);
            } catch (NoSuchMethodException e) {
                return responsedClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // getConstructor finds only public constructors. This exception comes from send before
            // its try block, so no reply is dispatched.
            throw new IllegalStateException("cannot create " + responsedClass, e);
        }
    }

    /**
     * Reads 8 KB chunks until read stops returning bytes, then closes the stream.
     */
    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Encodes in map order. Values go through String.valueOf, so a null value is sent as "null".
     * For example, {q: "a b", n: 3} gives "q=a+b&n=3".
     */
    private static byte[] formEncode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}

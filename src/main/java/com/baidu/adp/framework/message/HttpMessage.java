/*
 * Collects a request's form params and HTTP headers, which HttpClient reads when it sends. Both
 * keep insertion order, and a repeated key replaces its value but keeps its first place.
 */
package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request posted to the URL of the HttpMessageTask registered under its command id, its
 * params form-encoded.
 */
public class HttpMessage extends Message<Map<String, Object>> {
    /**
     * Sent form-encoded in this order, either as the POST body or as the GET query.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpMessage(int cmd) {
        super(cmd);
    }

    public HttpMessage(int cmd, BdUniqueId tag) {
        super(cmd, tag);
    }

    public void addParam(String key, Object value) {
        this.params.put(key, value);
    }

    /**
     * Headers are set on the connection before the body is written, so a later Content-Type for a
     * POST overrides one given here.
     */
    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }
}

/*
 * Stand-in for the vendor SDK's HTTP helper (com.baidu.cloudsdk.common.http), which no registry
 * serves: the query parameters of a request, URL-encoded in the order they were put.
 */
package com.baidu.cloudsdk.common.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            this.params.put(key, value);
        }
    }

    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : this.params.entrySet()) {
            query.append(query.length() > 0 ? "&" : "")
                    .append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}

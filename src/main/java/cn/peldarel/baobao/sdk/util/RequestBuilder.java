package cn.peldarel.baobao.sdk.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request that an HttpClient2 will send: its address, form fields and method.
 */
public class RequestBuilder {
    String url;
    /**
     * Insertion order is kept, so fields are sent in the order added; adding a name again replaces
     * its value in place.
     */
    final Map<String, String> params = new LinkedHashMap<>();
    HttpMethod method = HttpMethod.GET;

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        this.params.put(name, value);
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }
}

package cn.peldarel.baobao.sdk.util;

/**
 * One request and its reply; an HttpRequest sends it.
 */
public class HttpClient2 {
    private final RequestBuilder requestBuilder = new RequestBuilder();
    /**
     * Filled in place by HttpRequest.execute; the same object is returned on every call.
     */
    private final HttpResponse response = new HttpResponse();

    public RequestBuilder getRequestBuilder() {
        return this.requestBuilder;
    }

    public HttpResponse getResponse() {
        return this.response;
    }
}

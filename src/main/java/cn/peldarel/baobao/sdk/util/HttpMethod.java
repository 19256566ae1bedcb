package cn.peldarel.baobao.sdk.util;

/**
 * The method of a request.
 */
public enum HttpMethod {
    /**
     * GET carries the form in the query, POST in the body.
     */
    GET,
    POST
}

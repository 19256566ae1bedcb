package com.baidu.tbadk.data;

/** How a request went: success, or the error text to show. */
public class RequestResult {
    /**
     * Defaults are false and null until the request sets them.
     */
    public boolean success;
    public String errorString;
}

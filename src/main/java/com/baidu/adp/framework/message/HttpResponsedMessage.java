package com.baidu.adp.framework.message;

/**
 * The reply to an HttpMessage or to a NetMessage sent over HTTP.
 */
public class HttpResponsedMessage extends ResponsedMessage<byte[]> {
    private int statusCode;

    public HttpResponsedMessage(int cmd) {
        super(cmd);
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        // Success needs both HTTP 200 and no framework error, so any other status, even 204,
        // fails.
        return this.statusCode == 200 && getError() == 0;
    }
}

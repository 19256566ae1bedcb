/*
 * Holds the HTTP settings for one command id, which HttpClient reads on each send: the URL, the
 * method and the class it creates for the reply.
 */
package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * Posts the messages of its command id to one URL and decodes the reply with the responded class.
 */
public class HttpMessageTask extends MessageTask {
    public enum HTTP_METHOD {
        GET, POST
    }

    private String url;
    /**
     * POST by default. GET only affects an HttpMessage, whose params are then added to the URL
     * instead of posted.
     */
    private HTTP_METHOD method = HTTP_METHOD.POST;
    /**
     * When null, HttpClient replies with a plain HttpResponsedMessage that carries only the status
     * and the error.
     */
    private Class<? extends HttpResponsedMessage> responsedClass;

    public HttpMessageTask(int cmd, String url) {
        super(cmd);
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HTTP_METHOD getMethod() {
        return this.method;
    }

    public void setMethod(HTTP_METHOD method) {
        this.method = method;
    }

    public Class<? extends HttpResponsedMessage> getResponsedClass() {
        return this.responsedClass;
    }

    public void setResponsedClass(Class<? extends HttpResponsedMessage> responsedClass) {
        this.responsedClass = responsedClass;
    }
}

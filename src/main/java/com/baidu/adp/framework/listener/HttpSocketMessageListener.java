package com.baidu.adp.framework.listener;

/**
 * The name some callers use for NetMessageListener.
 */
public abstract class HttpSocketMessageListener extends NetMessageListener {
    public HttpSocketMessageListener(int httpCmd, int socketCmd) {
        // MessageManager registers it under both ids.
        super(httpCmd, socketCmd);
    }
}

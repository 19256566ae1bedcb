package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.ResponsedMessage;

/**
 * Hears the replies of one request on both transports: its HTTP and its socket command id.
 */
public abstract class NetMessageListener extends MessageListener<ResponsedMessage<?>> {
    /**
     * Kept apart from the base listener, which is registered under the HTTP command id; read it
     * back through getSocketCmd.
     */
    private final int socketCmd;

    public NetMessageListener(int httpCmd, int socketCmd) {
        super(httpCmd);
        this.socketCmd = socketCmd;
    }

    public int getSocketCmd() {
        return this.socketCmd;
    }

    /** The listener that hears the HTTP replies: this one, which hears both. */
    public MessageListener<ResponsedMessage<?>> getHttpMessageListener() {
        return this;
    }

    /** The listener that hears the socket replies: this one, which hears both. */
    public MessageListener<ResponsedMessage<?>> getSocketMessageListener() {
        return this;
    }
}

package com.baidu.adp.framework.listener;

/** The name some callers use for SocketMessageListener: it hears the socket replies of its command. */
public abstract class e extends SocketMessageListener {
    /**
     * Takes the socket command id whose replies it hears.
     */
    public e(int cmd) {
        super(cmd);
    }
}

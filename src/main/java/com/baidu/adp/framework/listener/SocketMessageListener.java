/*
 * Hears the socket replies of one command id. The boolean constructor sets whether it hears only
 * replies carrying its own tag.
 */
package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.SocketResponsedMessage;

public abstract class SocketMessageListener extends MessageListener<SocketResponsedMessage> {
    public SocketMessageListener(int cmd) {
        super(cmd);
    }

    public SocketMessageListener(int cmd, boolean selfListener) {
        super(cmd, selfListener);
    }
}

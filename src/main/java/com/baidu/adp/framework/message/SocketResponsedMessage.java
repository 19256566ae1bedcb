package com.baidu.adp.framework.message;

/**
 * The reply to a NetMessage sent over the socket connection, or a push from the server.
 */
public class SocketResponsedMessage extends ResponsedMessage<byte[]> {
    /**
     * No fields of its own; a subclass's decodeInBackGround fills what it carries.
     */
    public SocketResponsedMessage(int cmd) {
        super(cmd);
    }
}

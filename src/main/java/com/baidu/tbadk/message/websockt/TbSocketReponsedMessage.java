package com.baidu.tbadk.message.websockt;

import com.baidu.adp.framework.message.SocketResponsedMessage;

/**
 * A socket reply whose body is a protobuf message.
 */
public class TbSocketReponsedMessage extends SocketResponsedMessage {
    public TbSocketReponsedMessage(int cmd) {
        // Adds no decoding here; cmd goes to the base unchanged.
        super(cmd);
    }
}

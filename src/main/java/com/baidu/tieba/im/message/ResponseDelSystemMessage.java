/*
 * Decodes the reply to deleting system-group notices. The bytes are parsed with Wire into a
 * DelSystemMessageResIdl, and only the error number and user message, when present, are set on
 * this message.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.DelSystemMessage.DelSystemMessageResIdl;

/** The IM server's reply to deleting notices of a system group (202004). */
public class ResponseDelSystemMessage extends SocketResponsedMessage {
    public ResponseDelSystemMessage() {
        super(202004);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        DelSystemMessageResIdl res = new Wire(new Class[0]).parseFrom(bytes, DelSystemMessageResIdl.class);
        // Both the error block and its number are checked, so a reply without an error number
        // leaves the error untouched.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

/*
 * Decodes the reply to deleting a group activity. The bytes are parsed with Wire into a
 * DelGroupActivityResIdl, and only the error number and user message, when present, are set on
 * this message.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.DelGroupActivity.DelGroupActivityResIdl;

/** The IM server's reply to deleting a group activity (103121). */
public class ResponseDelGroupActivityMessage extends SocketResponsedMessage {
    public ResponseDelGroupActivityMessage() {
        super(103121);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        DelGroupActivityResIdl res = new Wire(new Class[0]).parseFrom(bytes, DelGroupActivityResIdl.class);
        // Both the error block and its number are checked, so a reply without an error number
        // leaves the error untouched.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

/*
 * Parses the reply bytes with Wire and, when they carry an error number, records it and the
 * server's message on the response; a reply with no error leaves the message without one.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.DismissGroup.DismissGroupResIdl;

/** The IM server's reply to dismissing a group (103104). */
public class ResponseDismissGroupMessage extends SocketResponsedMessage {
    public ResponseDismissGroupMessage() {
        super(103104);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        DismissGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, DismissGroupResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

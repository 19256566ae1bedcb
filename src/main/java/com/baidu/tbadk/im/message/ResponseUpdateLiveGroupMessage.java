/*
 * Parses the reply bytes with Wire and, when they carry an error number, records it and the
 * server's message on the response; nothing else in the reply is read.
 */
package com.baidu.tbadk.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.UpdateLiveGroup.UpdateLiveGroupResIdl;

/** The server's reply to changing a live group (107102). */
public class ResponseUpdateLiveGroupMessage extends SocketResponsedMessage {
    public ResponseUpdateLiveGroupMessage() {
        super(107102);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Bytes that Wire cannot parse throw out of this method.
        UpdateLiveGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, UpdateLiveGroupResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

/*
 * Decodes only the outcome of a 107105 request: the error number and user message from the reply
 * become this message's error, and nothing else is read.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.SubscribeLiveGroup.SubscribeLiveGroupResIdl;

/** The server's reply to marking a live group, or taking the mark off (107105). */
public class ResponseSubscribeLiveGroupMessage extends SocketResponsedMessage {
    public ResponseSubscribeLiveGroupMessage() {
        super(107105);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        SubscribeLiveGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, SubscribeLiveGroupResIdl.class);
        // A missing error block or error number leaves the default error in place.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

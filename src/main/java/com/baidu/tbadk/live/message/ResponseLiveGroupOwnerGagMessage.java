/*
 * Decodes only the outcome of a 107109 request: the reply's error number and user message, when
 * present, become this message's error, and no data is kept.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.LiveGroupOwnerGag.LiveGroupOwnerGagResIdl;

/** The server's reply to muting or letting speak members of a live group (107109). */
public class ResponseLiveGroupOwnerGagMessage extends SocketResponsedMessage {
    public ResponseLiveGroupOwnerGagMessage() {
        super(107109);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        LiveGroupOwnerGagResIdl res = new Wire(new Class[0]).parseFrom(bytes, LiveGroupOwnerGagResIdl.class);
        // An error block without a number leaves the error untouched, user message included.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

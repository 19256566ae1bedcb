/*
 * Reads a 107111 reply for its outcome alone, copying the server's error number and user message
 * onto the message; the reply's other fields are not read.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.LiveReport.LiveReportResIdl;

/** The server's reply to reporting a live room (107111). */
public class ResponseLiveReportMessage extends SocketResponsedMessage {
    public ResponseLiveReportMessage() {
        super(107111);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        LiveReportResIdl res = new Wire(new Class[0]).parseFrom(bytes, LiveReportResIdl.class);
        // Both parts of the error are skipped when its number is missing.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

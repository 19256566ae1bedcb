/*
 * Turns the bytes of a 107005 reply into a LiveGroupHistoryData. decodeInBackGround parses them,
 * sets the error code and user message when the server sent one, and wraps any data block for
 * getLiveGroupHistoryData.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.live.data.LiveGroupHistoryData;
import com.squareup.wire.Wire;

import protobuf.LiveGroupHistory.LiveGroupHistoryResIdl;

/** The server's reply with a live group and a page of its past lives (107005). */
public class ResponseLiveGroupHistoryMessage extends SocketResponsedMessage {
    private LiveGroupHistoryData data;

    public ResponseLiveGroupHistoryMessage() {
        super(107005);
    }

    public LiveGroupHistoryData getLiveGroupHistoryData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        LiveGroupHistoryResIdl res = new Wire(new Class[0]).parseFrom(bytes, LiveGroupHistoryResIdl.class);
        // The error is copied only when its number is present, so a reply without one keeps the
        // message's default error.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null) {
            this.data = new LiveGroupHistoryData(res.data);
        }
    }
}

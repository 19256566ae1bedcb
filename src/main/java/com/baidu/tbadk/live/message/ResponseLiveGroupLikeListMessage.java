package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.LiveGroupLikeList.LiveGroupLikeListResIdl;

/** The server's reply with the likers of a live group (107006); nothing in the app asks for it. */
public class ResponseLiveGroupLikeListMessage extends SocketResponsedMessage {
    public ResponseLiveGroupLikeListMessage() {
        super(107006);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Only the error is read, and nothing else of the reply is kept.
        LiveGroupLikeListResIdl res = new Wire(new Class[0]).parseFrom(bytes, LiveGroupLikeListResIdl.class);
        // Set only when an errorno is present.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

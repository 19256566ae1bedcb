package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.JoinLiveGroup.DataRes;
import protobuf.JoinLiveGroup.JoinLiveGroupResIdl;

/** The server's reply to joining a live group's chat room (107103): the room and the user's part in it. */
public class ResponseJoinLiveGroupMessage extends SocketResponsedMessage {
    private DataRes data;

    public ResponseJoinLiveGroupMessage() {
        super(107103);
    }

    public DataRes getData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        JoinLiveGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, JoinLiveGroupResIdl.class);
        // The error is set only when the reply carries an error number; the room data is kept
        // either way, and is null when absent.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        this.data = res.data;
    }
}

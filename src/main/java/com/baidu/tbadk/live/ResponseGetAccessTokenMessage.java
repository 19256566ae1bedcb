package com.baidu.tbadk.live;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.GetAccessToken.GetAccessTokenResIdl;

/** The server's reply with an access token of the live stream service (107201); nothing in the app asks for it. */
public class ResponseGetAccessTokenMessage extends SocketResponsedMessage {
    public ResponseGetAccessTokenMessage() {
        // 107201 is the command this reply is matched by.
        super(107201);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Only the error is read. The token itself is not kept by this message.
        GetAccessTokenResIdl res = new Wire(new Class[0]).parseFrom(bytes, GetAccessTokenResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

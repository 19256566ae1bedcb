/*
 * Parses the reply bytes with Wire, records any server error on the message, and keeps the new
 * group's id when the reply carries one.
 */
package com.baidu.tbadk.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.AddLiveGroup.AddLiveGroupResIdl;

/** The server's reply to creating a live group (107101): the new group's id. */
public class ResponseAddLiveGroupMessage extends SocketResponsedMessage {
    /**
     * Stays 0 when the reply lacks a group id.
     */
    private int groupId;

    public ResponseAddLiveGroupMessage() {
        super(107101);
    }

    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        AddLiveGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, AddLiveGroupResIdl.class);
        // The error is recorded but decoding goes on, so a group id in the same reply is still
        // read.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null && res.data.group != null && res.data.group.groupId != null) {
            this.groupId = res.data.group.groupId;
        }
    }
}

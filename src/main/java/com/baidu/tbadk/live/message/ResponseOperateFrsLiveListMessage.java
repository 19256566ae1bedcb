/*
 * Decodes a 107110 reply: the server's error, if any, is copied onto the message, and the group id
 * from the data block is kept for getGroupId.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.OperateFrsLiveList.OperateFrsLiveListResIdl;

/** The server's reply to setting a live group's flag in a forum's list (107110): the group it was for. */
public class ResponseOperateFrsLiveListMessage extends SocketResponsedMessage {
    /**
     * This is also 0 when the reply has no data block or no group id, so 0 alone does not show
     * which case happened.
     */
    private int groupId;

    public ResponseOperateFrsLiveListMessage() {
        super(107110);
    }

    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        OperateFrsLiveListResIdl res = new Wire(new Class[0]).parseFrom(bytes, OperateFrsLiveListResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null && res.data.groupId != null) {
            this.groupId = res.data.groupId;
        }
    }
}

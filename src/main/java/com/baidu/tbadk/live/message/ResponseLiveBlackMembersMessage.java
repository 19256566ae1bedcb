/*
 * Decodes a socket reply of command 107009 into a page of muted members. decodeInBackGround parses
 * the bytes, copies any server error onto the message, then wraps the data block so callers read
 * it through getLiveBlackMembersListData.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.live.data.LiveBlackMembersListData;
import com.squareup.wire.Wire;

import protobuf.LiveBlackMembers.LiveBlackMembersResIdl;

/** The server's reply with a page of a live group's muted members (107009). */
public class ResponseLiveBlackMembersMessage extends SocketResponsedMessage {
    /**
     * Stays null when the reply carried no data block, so callers must check it even when the
     * error is zero.
     */
    private LiveBlackMembersListData data;

    public ResponseLiveBlackMembersMessage() {
        super(107009);
    }

    public LiveBlackMembersListData getLiveBlackMembersListData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        LiveBlackMembersResIdl res = new Wire(new Class[0]).parseFrom(bytes, LiveBlackMembersResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null) {
            this.data = new LiveBlackMembersListData(res.data);
        }
    }
}

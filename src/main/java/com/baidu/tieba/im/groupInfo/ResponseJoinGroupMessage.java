/*
 * Decodes the server's reply to a join-group request, keeping the error number and message and, on
 * success, the group id.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.ApplyJoinGroup.ApplyJoinGroupResIdl;

public class ResponseJoinGroupMessage extends SocketResponsedMessage {
    private int groupId;

    public ResponseJoinGroupMessage() {
        super(103110);
    }

    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        ApplyJoinGroupResIdl res = (ApplyJoinGroupResIdl) new Wire(new Class[0]).parseFrom(data, ApplyJoinGroupResIdl.class);
        setError(res.error.errorno);
        setErrorString(res.error.usermsg);
        // groupId is read only when errorno is 0; otherwise it keeps its previous value, 0 on a
        // fresh instance.
        if (getError() == 0) {
            this.groupId = res.data.groupId;
        }
    }
}

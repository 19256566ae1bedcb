/*
 * Decodes the IM server's reply to removing members from a group, or to leaving it, and keeps only
 * its outcome: the error number and user text when the reply carries an error number. No other
 * part of the reply is read.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.RemoveMembers.RemoveMembersResIdl;

/** The IM server's reply to removing members from a group, or to leaving it (103112). */
public class ResponseRemoveMembersMessage extends SocketResponsedMessage {
    public ResponseRemoveMembersMessage() {
        super(103112);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        RemoveMembersResIdl res = new Wire(new Class[0]).parseFrom(bytes, RemoveMembersResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

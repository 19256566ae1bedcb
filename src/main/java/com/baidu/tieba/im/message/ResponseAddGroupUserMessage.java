/*
 * Decodes the reply to letting a user into a group. The bytes are parsed with Wire into an
 * AddGroupUsersResIdl, and only its error number and user message are kept, on this message.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.AddGroupUsers.AddGroupUsersResIdl;

/** The IM server's reply to letting a user into a group (103111). */
public class ResponseAddGroupUserMessage extends SocketResponsedMessage {
    public ResponseAddGroupUserMessage() {
        super(103111);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        AddGroupUsersResIdl res = new Wire(new Class[0]).parseFrom(bytes, AddGroupUsersResIdl.class);
        // With no error block or no error number, nothing is set and the message keeps the error
        // it already had.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

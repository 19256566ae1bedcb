/*
 * Decodes the IM server's reply to a group change and keeps only the error number and user text
 * when the reply carries an error number. Nothing from the reply's data is read, so what changed
 * has to be taken from the request.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.UpdateGroup.UpdateGroupResIdl;

/** The IM server's reply to changing a group (103102); the request says what changed. */
public class ResponseUpdateGroupMessage extends SocketResponsedMessage {
    public ResponseUpdateGroupMessage() {
        super(103102);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        UpdateGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, UpdateGroupResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

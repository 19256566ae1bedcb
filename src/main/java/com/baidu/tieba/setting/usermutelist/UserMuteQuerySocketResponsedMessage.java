/*
 * Socket version of the mute-query reply, decoded the same way as the HTTP one. The Wire body is
 * parsed into UserMuteQueryResIdl, the server's error code and message are copied, and the data
 * payload is kept for getResult.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.UserMuteQuery.DataRes;
import tbclient.UserMuteQuery.UserMuteQueryResIdl;

public class UserMuteQuerySocketResponsedMessage extends SocketResponsedMessage {
    private DataRes mResult;

    public UserMuteQuerySocketResponsedMessage(int cmd) {
        // Whatever cmd is passed, this registers under socket command 303028, the same id the
        // request uses over socket.
        super(303028);
    }

    public DataRes getResult() {
        return this.mResult;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        UserMuteQueryResIdl idl = (UserMuteQueryResIdl) new Wire(new Class[0]).parseFrom(data, UserMuteQueryResIdl.class);
        if (idl.error != null) {
            setError(idl.error.errorno.intValue());
            setErrorString(idl.error.usermsg);
        }
        // As with the HTTP reply, there is no result unless the error is 0 and data is present.
        if (getError() == 0 && idl.data != null) {
            this.mResult = idl.data;
        }
    }
}

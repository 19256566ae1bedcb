/*
 * Socket counterpart of the HTTP bfb reply, under command 309366. It parses the same
 * GetUserBfbInfoResIdl, copies its error fields, and keeps the bfb entry for getBfbInfo.
 */
package com.baidu.tieba.home;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetUserBfbInfo.GetUserBfbInfoResIdl;
import tbclient.UserBfbInfo;

public class BfbInfoSocketResponseMessage extends SocketResponsedMessage {
    private UserBfbInfo bfbInfo;

    public BfbInfoSocketResponseMessage() {
        super(309366);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        Wire wire = new Wire(new Class[0]);
        GetUserBfbInfoResIdl idl = (GetUserBfbInfoResIdl) wire.parseFrom(data, GetUserBfbInfoResIdl.class);
        if (idl != null) {
            if (idl.error != null) {
                setError(idl.error.errorno);
                setErrorString(idl.error.usermsg);
            }
            // The bfb entry is kept whenever data is present, whatever the error code;
            // BfbInfoModel checks the error before reading it.
            if (idl.data != null) {
                this.bfbInfo = idl.data.bfb;
            }
        }
    }

    public UserBfbInfo getBfbInfo() {
        return this.bfbInfo;
    }
}

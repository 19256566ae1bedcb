/*
 * Decodes the HTTP reply for command 1003100 into a UserBfbInfo and copies the reply's error code
 * and user message onto the message.
 */
package com.baidu.tieba.home;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetUserBfbInfo.GetUserBfbInfoResIdl;
import tbclient.UserBfbInfo;

public class BfbInfoHttpResponseMessage extends TbHttpResponsedMessage {
    private UserBfbInfo bfbInfo;

    public BfbInfoHttpResponseMessage() {
        super(1003100);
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
            // Unlike the error fields, bfb is taken whenever data exists, even when an error was
            // set; with no data block, getBfbInfo returns null.
            if (idl.data != null) {
                this.bfbInfo = idl.data.bfb;
            }
        }
    }

    public UserBfbInfo getBfbInfo() {
        return this.bfbInfo;
    }
}

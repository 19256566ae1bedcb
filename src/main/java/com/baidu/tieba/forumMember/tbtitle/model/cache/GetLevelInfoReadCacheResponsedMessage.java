/*
 * Reply to a level-info cache read. It parses cached bytes as a protocol-buffer message with Wire,
 * copies the error code and user message into the reply, and keeps the data only when there is no
 * error.
 */
package com.baidu.tieba.forumMember.tbtitle.model.cache;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetLevelInfo.DataRes;
import tbclient.GetLevelInfo.GetLevelInfoResIdl;

public class GetLevelInfoReadCacheResponsedMessage extends CustomResponsedMessage<Object> {
    private DataRes mResult;

    public GetLevelInfoReadCacheResponsedMessage() {
        super(2003007);
    }

    public DataRes getResult() {
        return this.mResult;
    }

    public void decodeInBackGround(int cmd, byte[] data) {
        Wire wire = new Wire(new Class[0]);
        GetLevelInfoResIdl idl = (GetLevelInfoResIdl) wire.parseFrom(data, GetLevelInfoResIdl.class);
        if (idl.error != null) {
            setError(idl.error.errorno.intValue());
            setErrorString(idl.error.usermsg);
        }
        // The result is kept only when the error code is 0 and data is present. In every other
        // case getResult returns null.
        if (getError() == 0 && idl.data != null) {
            this.mResult = idl.data;
        }
    }
}

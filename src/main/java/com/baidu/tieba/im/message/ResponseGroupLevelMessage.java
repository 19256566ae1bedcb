package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.QueryGroupGrade.DataRes;
import protobuf.QueryGroupGrade.QueryGroupGradeResIdl;

/** The IM server's reply with a group's level (103006). */
public class ResponseGroupLevelMessage extends SocketResponsedMessage {
    private DataRes data;

    public ResponseGroupLevelMessage() {
        super(103006);
    }

    /** The level, the active days, whether it may become a member group, and each level's rules. */
    public DataRes getData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        QueryGroupGradeResIdl res = new Wire(new Class[0]).parseFrom(bytes, QueryGroupGradeResIdl.class);
        // An error is set only when the reply carries an error number.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // Taken even when an error was set; null when the reply has no data.
        this.data = res.data;
    }
}

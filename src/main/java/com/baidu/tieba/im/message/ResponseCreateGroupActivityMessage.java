/*
 * Decodes the reply to creating a group activity. The bytes are parsed with Wire into an
 * AddGroupActivityResIdl, any error number and user message are set on this message, and the new
 * id is kept for getActivityId.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.AddGroupActivity.AddGroupActivityResIdl;

/** The IM server's reply to creating a group activity (103120): the new activity's id. */
public class ResponseCreateGroupActivityMessage extends SocketResponsedMessage {
    private int activityId;

    public ResponseCreateGroupActivityMessage() {
        super(103120);
    }

    public int getActivityId() {
        return this.activityId;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        AddGroupActivityResIdl res = new Wire(new Class[0]).parseFrom(bytes, AddGroupActivityResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // Checked for null before unboxing. When the data or the id is absent, activityId stays 0,
        // and that holds on an error reply too.
        if (res.data != null && res.data.activityId != null) {
            this.activityId = res.data.activityId;
        }
    }
}

/*
 * Decodes the IM server's reply to a group report and keeps only its outcome: an error number and
 * the text for the user are copied to the message when the reply has them, and nothing else is
 * read.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.ReportGroup.ReportGroupResIdl;

/** The IM server's reply to reporting a group (103103). */
public class ResponseReportGroupMessage extends SocketResponsedMessage {
    public ResponseReportGroupMessage() {
        super(103103);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        ReportGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, ReportGroupResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}

/*
 * Decodes the server's reply to a fore-notice, copying the error number and its text to the
 * message when an error number is present. The user text is kept in userMsg whenever the reply has
 * an error part, even one without a number, so getUserMsg can carry a note on success as well.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.SendForeNotice.SendForeNoticeResIdl;

/** The server's reply to a fore-notice (107107), with the text for the user, on success as on error. */
public class SendForeNoticeResponseMessage extends SocketResponsedMessage {
    private String userMsg;

    public SendForeNoticeResponseMessage() {
        super(107107);
    }

    public String getUserMsg() {
        return this.userMsg;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        SendForeNoticeResIdl res = new Wire(new Class[0]).parseFrom(bytes, SendForeNoticeResIdl.class);
        if (res.error != null) {
            if (res.error.errorno != null) {
                setError(res.error.errorno);
                setErrorString(res.error.usermsg);
            }
            this.userMsg = res.error.usermsg;
        }
    }
}

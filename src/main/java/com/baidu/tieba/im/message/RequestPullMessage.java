package com.baidu.tieba.im.message;

import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.PullMsg.DataReq;
import protobuf.PullMsg.PullMsgReqIdl;

/**
 * Asks the IM server for the messages it has for the signed-in user (202006). It opens the
 * socket connection over which the server then pushes the user's messages (ResponsePullMessage).
 */
public class RequestPullMessage extends TbSocketMessage {
    public RequestPullMessage() {
        // The command comes from ResponsePullMessage, so the request and the reply always share
        // one number.
        super(ResponsePullMessage.CMD);
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        // The user id is read when encoding, not when the message is built. An account that can't
        // be read as a number goes as 0L.
        data.userId = NumberConverter.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        PullMsgReqIdl.Builder builder = new PullMsgReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

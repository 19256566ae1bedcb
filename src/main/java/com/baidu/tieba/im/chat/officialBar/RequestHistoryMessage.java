/*
 * Builds the IM request for one page of a bar's messages. The forum, user and request ids are kept
 * for encoding into the protobuf request, and ResponseHistoryMessage reads the forum and request
 * ids back from its original message to decide whether to cache the reply.
 */
package com.baidu.tieba.im.chat.officialBar;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryHistoryMsg.DataReq;
import protobuf.QueryHistoryMsg.QueryHistoryMsgReqIdl;

/** Asks the IM server for a page of an official bar's messages (208002): those after the given id, 0 for the newest. */
public class RequestHistoryMessage extends TbSocketMessage {
    private final int forumId;
    private final long userId;
    private final int requestId;

    public RequestHistoryMessage(int forumId, long userId, int requestId) {
        super(208002);
        this.forumId = forumId;
        this.userId = userId;
        this.requestId = requestId;
    }

    public int getForumId() {
        return this.forumId;
    }

    public int getRequestId() {
        return this.requestId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.forumId = this.forumId;
        data.userId = this.userId;
        // The request id goes out as the message id; 0 asks for the newest page, and only that
        // page's reply is cached.
        data.msgId = this.requestId;
        QueryHistoryMsgReqIdl.Builder builder = new QueryHistoryMsgReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

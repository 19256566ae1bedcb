/*
 * Builds the forum detail request body, one protobuf carrying the forum id, for either transport.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetForumDetail.DataReq;
import tbclient.GetForumDetail.GetForumDetailReqIdl;

/** Asks for a forum's detail: its brief and hot threads (HTTP 1002509, socket 303021). */
public class ForumDetailRequestMessage extends NetMessage {
    private long forumId;

    public ForumDetailRequestMessage() {
        // Carries both the HTTP command and the socket command, so the framework can send it
        // either way.
        super(1002509, 303021);
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    @Override
    protected Object encode(boolean isSocket) {
        // The same body is built whether isSocket is true or false; an unset forum id is sent as
        // 0.
        DataReq.Builder data = new DataReq.Builder();
        data.forum_id = this.forumId;
        GetForumDetailReqIdl.Builder builder = new GetForumDetailReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

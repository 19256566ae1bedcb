/*
 * Builds the level-info request from the forum id set on the message. When the message is encoded,
 * that id is wrapped in a DataReq and then in a GetLevelInfoReqIdl, and the body is the same for
 * HTTP and for the socket.
 */
package com.baidu.tieba.forumMember.tbtitle.model.req;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetLevelInfo.DataReq;
import tbclient.GetLevelInfo.GetLevelInfoReqIdl;

/**
 * Asks the server for a forum's level table and the user's level in it (HTTP 1001710, socket
 * 301005).
 */
public class GetLevelInfoRequestMessage extends NetMessage {
    private int forumId;

    public GetLevelInfoRequestMessage() {
        super(1001710, 301005);
    }

    public int getForumId() {
        return this.forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    @Override
    protected Object encode(boolean isSocket) {
        DataReq.Builder data = new DataReq.Builder();
        // forum_id is the only field set; a forumId that was never set goes out as 0.
        data.forum_id = this.forumId;
        GetLevelInfoReqIdl.Builder idl = new GetLevelInfoReqIdl.Builder();
        idl.data = data.build(false);
        return idl.build(false);
    }
}

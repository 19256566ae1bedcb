/*
 * Carries the forum id of a managers team request. encode wraps that id in a GetBawuInfoReqIdl and
 * builds the same message for both transports, because isSocket is never consulted.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetBawuInfo.DataReq;
import tbclient.GetBawuInfo.GetBawuInfoReqIdl;

/**
 * Asks the server for a forum's managers team (HTTP 1001705, socket 301007).
 */
public class BawuTeamRequestMessage extends NetMessage {
    /**
     * BawuTeamSocketResponseMessage.decode also reads this back as the cache key for a good reply.
     */
    private long forumId;

    public BawuTeamRequestMessage() {
        super(1001705, 301007);
    }

    public long getForumId() {
        return this.forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    @Override
    protected Object encode(boolean isSocket) {
        DataReq.Builder data = new DataReq.Builder();
        data.forum_id = this.forumId;
        GetBawuInfoReqIdl.Builder idl = new GetBawuInfoReqIdl.Builder();
        idl.data = data.build(false);
        return idl.build(false);
    }
}

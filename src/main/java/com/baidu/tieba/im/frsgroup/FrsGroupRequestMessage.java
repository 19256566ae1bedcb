/*
 * Carries what the IM server needs to page a forum's groups: forum id and name, the kind, the
 * offset and a fixed page size, encoded as a QueryGroupsByFid protobuf. needCache is not sent.
 * FrsGroupSocketResponseMessage reads it from this request to decide whether to keep the reply.
 */
package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryGroupsByFid.DataReq;
import protobuf.QueryGroupsByFid.QueryGroupsByFidReqIdl;

/**
 * Asks the IM server for a page of a forum's groups of one kind (103002); the first page of a
 * kind is also kept (needCache) for the tab to show at once the next time.
 */
public class FrsGroupRequestMessage extends TbSocketMessage {
    private String forumId;
    private String forumName;
    private boolean needCache;
    private int type;
    private int offset;
    /**
     * Page size: each request asks for 20 groups, so the page after offset 0 starts at offset 20.
     */
    private final int rn = 20;

    public FrsGroupRequestMessage() {
        super(103002);
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public boolean isNeedCache() {
        return this.needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getRn() {
        return this.rn;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        // The forum id is held as a string and sent as an int; 0 is the fallback passed for when
        // it does not convert.
        data.forumId = NumberConverter.toInt(this.forumId, 0);
        data.forumName = this.forumName;
        data.type = this.type;
        data.offset = this.offset;
        data.rn = this.rn;
        QueryGroupsByFidReqIdl.Builder builder = new QueryGroupsByFidReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

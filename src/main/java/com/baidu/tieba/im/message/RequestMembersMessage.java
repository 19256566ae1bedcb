/*
 * Builds the socket request for one page of a group's members. The group id, offset, page size and
 * order are all fixed at construction, and encode copies them into a DataReq inside a
 * QueryGroupUserListReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryGroupUserList.DataReq;
import protobuf.QueryGroupUserList.QueryGroupUserListReqIdl;

/**
 * Asks the IM server for a page of a group's members (103005), ordered by sign-in time (0), last
 * reply (1) or joining (2).
 */
public class RequestMembersMessage extends TbSocketMessage {
    private final long groupId;
    /**
     * offset and rn are sent unchanged, and their getters let code holding the message tell which
     * page it asked for.
     */
    private final int offset;
    private final int rn;
    /**
     * Sent as given, because encode does not check that it is 0, 1 or 2.
     */
    private final int orderType;

    public RequestMembersMessage(long groupId, int offset, int rn, int orderType) {
        super(103005);
        this.groupId = groupId;
        this.offset = offset;
        this.rn = rn;
        this.orderType = orderType;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getRn() {
        return this.rn;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.offset = this.offset;
        data.rn = this.rn;
        data.orderType = this.orderType;
        QueryGroupUserListReqIdl.Builder builder = new QueryGroupUserListReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

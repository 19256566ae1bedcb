/*
 * Carries a group id and two paging values and, on encode, copies them into a DataReq wrapped in a
 * LiveBlackMembersReqIdl; the LiveBlackMembers reply data is what LiveBlackMembersListData reads.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.LiveBlackMembers.DataReq;
import protobuf.LiveBlackMembers.LiveBlackMembersReqIdl;

/** Asks for a page of a live group's muted members (107009). */
public class RequestLiveBlackMembersMessage extends TbSocketMessage {
    private final int groupId;
    private final int start;
    private final int rn;

    public RequestLiveBlackMembersMessage(int groupId, int start, int rn) {
        super(107009);
        this.groupId = groupId;
        this.start = start;
        this.rn = rn;
    }

    @Override
    protected Object encode() {
        // A new request is built on each call from the final fields, so the same message encodes
        // the same way every time.
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.start = this.start;
        data.rn = this.rn;
        LiveBlackMembersReqIdl.Builder builder = new LiveBlackMembersReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

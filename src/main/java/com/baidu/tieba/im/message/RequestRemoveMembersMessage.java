/*
 * Builds the socket request that removes members from a group. In encode, the group id and the
 * comma-joined user ids fixed at construction go into a DataReq inside a RemoveMembersReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.RemoveMembers.DataReq;
import protobuf.RemoveMembers.RemoveMembersReqIdl;

/** Removes members (their ids, joined by commas) from a group; a member removing themself leaves it (103112). */
public class RequestRemoveMembersMessage extends TbSocketMessage {
    private final long groupId;
    /**
     * Passed on as one string, so users 11 and 12 give "11,12". encode neither splits nor checks
     * it.
     */
    private final String userIds;

    public RequestRemoveMembersMessage(long groupId, String userIds) {
        super(103112);
        this.groupId = groupId;
        this.userIds = userIds;
    }

    public long getGroupId() {
        return this.groupId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.userIds = this.userIds;
        RemoveMembersReqIdl.Builder builder = new RemoveMembersReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

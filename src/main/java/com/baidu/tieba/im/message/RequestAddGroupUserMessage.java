/*
 * Builds the socket request that lets one user into a group. The group id, user id and notice id
 * are fixed at construction, and encode copies them into a DataReq that it wraps in an
 * AddGroupUsersReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.AddGroupUsers.AddGroupUsersReqIdl;
import protobuf.AddGroupUsers.DataReq;

/** A group's manager lets a user who asked to join into the group (103111). */
public class RequestAddGroupUserMessage extends TbSocketMessage {
    private final long groupId;
    private final long userId;
    private final String noticeId;

    public RequestAddGroupUserMessage(long groupId, long userId, String noticeId) {
        super(103111);
        this.groupId = groupId;
        this.userId = userId;
        this.noticeId = noticeId;
    }

    /**
     * Returns the notice id given at construction, so code holding the message can read back which
     * notice it carries.
     */
    public String getNoticeId() {
        return this.noticeId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        // The request carries user ids as a string, so the single id goes in as its decimal text:
        // user 5 becomes "5".
        data.userIds = String.valueOf(this.userId);
        data.noticeId = this.noticeId;
        AddGroupUsersReqIdl.Builder builder = new AddGroupUsersReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

/*
 * Carries a join-group request over the socket, under the same command id as
 * ResponseJoinGroupMessage. Callers set group id, inviting user, join type and message before
 * sending. encode then copies them into a DataReq and wraps it in an ApplyJoinGroupReqIdl.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.ApplyJoinGroup.ApplyJoinGroupReqIdl;
import protobuf.ApplyJoinGroup.DataReq;

public class RequestJoinGroupMessage extends TbSocketMessage {
    private int groupId;
    private long inviteUserId;
    private int joinType;
    private String userMsg;

    public RequestJoinGroupMessage() {
        super(103110);
    }

    public int getJoinType() {
        return this.joinType;
    }

    public void setJoinType(int type) {
        this.joinType = type;
    }

    public long getInviteUserId() {
        return this.inviteUserId;
    }

    public void setInviteUserId(long userId) {
        this.inviteUserId = userId;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int id) {
        this.groupId = id;
    }

    public String getUserMsg() {
        return this.userMsg;
    }

    public void setUserMsg(String msg) {
        this.userMsg = msg;
    }

    /**
     * Builds a new request from the current field values on each call. Unset numeric fields go out
     * as 0 and an unset userMsg as null.
     */
    public Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.groupId = getGroupId();
        builder.inviteUserId = getInviteUserId();
        builder.userMsg = getUserMsg();
        builder.joinType = getJoinType();
        ApplyJoinGroupReqIdl.Builder builder2 = new ApplyJoinGroupReqIdl.Builder();
        builder2.data = builder.build(false);
        return builder2.build(false);
    }
}

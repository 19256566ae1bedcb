/*
 * Builds the socket request that updates a group, under command 103102 fixed by the constructor.
 * encode writes groupId into a GroupInfo builder, lets the subclass add its own fields through
 * subEncode, and then wraps the built GroupInfo in an UpdateGroupReqIdl. If any of this throws,
 * encode returns null instead of a request.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.GroupInfo;
import protobuf.UpdateGroup.UpdateGroupReqIdl;

public abstract class RequestUpdateGroupMessage extends TbSocketMessage {
    private int groupId;
    public int type;

    public RequestUpdateGroupMessage() {
        super(103102);
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object encode() {
        try {
            GroupInfo.Builder groupInfoBuilder = new GroupInfo.Builder();
            groupInfoBuilder.groupId = getGroupId();
            // subEncode runs after groupId is set, so a subclass sees the id already filled and
            // could overwrite it.
            subEncode(groupInfoBuilder);
            UpdateGroupReqIdl.Builder builder = new UpdateGroupReqIdl.Builder();
            builder.data = groupInfoBuilder.build(false);
            return builder.build(false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Subclasses fill in the group fields they change; the group id is already set on the builder
     * they receive.
     */
    protected abstract void subEncode(GroupInfo.Builder builder);
}

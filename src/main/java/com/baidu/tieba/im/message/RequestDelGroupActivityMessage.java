/*
 * Builds the socket request that deletes one group activity. groupId and activityId are set
 * through setters after construction, and encode copies them into a DataReq wrapped in a
 * DelGroupActivityReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.DelGroupActivity.DataReq;
import protobuf.DelGroupActivity.DelGroupActivityReqIdl;

/** Deletes a group activity (103121). */
public class RequestDelGroupActivityMessage extends TbSocketMessage {
    /**
     * Both ids stay 0 until their setters are called, and encode sends whatever they hold at that
     * point, so the setters must run before the message is sent.
     */
    private int groupId;
    private int activityId;

    public RequestDelGroupActivityMessage() {
        super(103121);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.activityId = this.activityId;
        DelGroupActivityReqIdl.Builder builder = new DelGroupActivityReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

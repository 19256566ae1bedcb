/*
 * Builds the socket request for a group's details. The group id and the small and big picture
 * sizes are set through setters, and encode copies all five into a DataReq inside a
 * QueryGroupDetailReqIdl. The reply under the same command, 103004, is the one
 * ResponseGroupInfoMessage decodes.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryGroupDetail.DataReq;
import protobuf.QueryGroupDetail.QueryGroupDetailReqIdl;

/** Asks the IM server for a group's info (103004), with the sizes of the pictures wanted. */
public class RequestGroupInfoMessage extends TbSocketMessage {
    private long groupId;
    /**
     * The four sizes stay 0 when their setters are not called. encode sends them as they are and
     * does not check that the small sizes are below the big ones.
     */
    private int smallWidth;
    private int smallHeight;
    private int bigWidth;
    private int bigHeight;

    public RequestGroupInfoMessage() {
        super(103004);
    }

    /**
     * Lets code holding the message read back which group was asked for, since encode does not
     * expose it.
     */
    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSmallWidth(int smallWidth) {
        this.smallWidth = smallWidth;
    }

    public void setSmallHeight(int smallHeight) {
        this.smallHeight = smallHeight;
    }

    public void setBigWidth(int bigWidth) {
        this.bigWidth = bigWidth;
    }

    public void setBigHeight(int bigHeight) {
        this.bigHeight = bigHeight;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.smallWidth = this.smallWidth;
        data.smallHeight = this.smallHeight;
        data.bigWidth = this.bigWidth;
        data.bigHeight = this.bigHeight;
        QueryGroupDetailReqIdl.Builder builder = new QueryGroupDetailReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

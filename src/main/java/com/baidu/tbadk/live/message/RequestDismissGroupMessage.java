/*
 * Carries a group id set after construction and, on encode, puts it in a DataReq wrapped in a
 * DismissGroupReqIdl; ResponseDismissGroupMessage answers under the same command 103104.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.DismissGroup.DataReq;
import protobuf.DismissGroup.DismissGroupReqIdl;

/** Its owner dismisses a group (103104). */
public class RequestDismissGroupMessage extends TbSocketMessage {
    /**
     * 0 until setGroupId is called, and encode sends whatever is set then.
     */
    private int groupId;

    public RequestDismissGroupMessage() {
        super(103104);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        DismissGroupReqIdl.Builder builder = new DismissGroupReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

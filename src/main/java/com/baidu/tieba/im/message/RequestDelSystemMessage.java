/*
 * Builds the socket request that deletes system-group notices. A group id and a comma-joined id
 * string are set through setters, then encode copies them into a DataReq inside a
 * DelSystemMessageReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.DelSystemMessage.DataReq;
import protobuf.DelSystemMessage.DelSystemMessageReqIdl;

/** Deletes notices (their ids, joined by commas) that a system group sent the user (202004). */
public class RequestDelSystemMessage extends TbSocketMessage {
    private int groupId;
    /**
     * Stays null until setMsgIds is called. encode passes it on as given and does not split or
     * check the comma-joined ids.
     */
    private String msgIds;

    public RequestDelSystemMessage() {
        super(202004);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMsgIds(String msgIds) {
        this.msgIds = msgIds;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.msgIds = this.msgIds;
        DelSystemMessageReqIdl.Builder builder = new DelSystemMessageReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

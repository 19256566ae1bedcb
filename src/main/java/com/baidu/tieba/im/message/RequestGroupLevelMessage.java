/*
 * Builds the socket request for a group's level. The group id given at construction is the only
 * field, and encode copies it into a DataReq wrapped in a QueryGroupGradeReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryGroupGrade.DataReq;
import protobuf.QueryGroupGrade.QueryGroupGradeReqIdl;

/** Asks the IM server for a group's level and what each level allows (103006). */
public class RequestGroupLevelMessage extends TbSocketMessage {
    /**
     * It is final, so one message asks about one group only.
     */
    private final long groupId;

    public RequestGroupLevelMessage(long groupId) {
        super(103006);
        this.groupId = groupId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        QueryGroupGradeReqIdl.Builder builder = new QueryGroupGradeReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

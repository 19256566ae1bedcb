/*
 * Carries a group id and a reason number and, on encode, copies both into a DataReq wrapped in a
 * LiveReportReqIdl, with no check that the reason is one of the listed ones.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.LiveReport.DataReq;
import protobuf.LiveReport.LiveReportReqIdl;

/** Reports a live room for a reason (107111): 3 an ad, 4 sex, 5 something illegal. */
public class RequestLiveReportMessage extends TbSocketMessage {
    private final int groupId;
    private final int type;

    public RequestLiveReportMessage(int groupId, int type) {
        super(107111);
        this.groupId = groupId;
        this.type = type;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.type = this.type;
        LiveReportReqIdl.Builder builder = new LiveReportReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

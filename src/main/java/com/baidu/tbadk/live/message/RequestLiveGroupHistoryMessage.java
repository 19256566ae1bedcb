/*
 * Carries a group id and two paging values and, on encode, copies them into a DataReq wrapped in a
 * LiveGroupHistoryReqIdl; the LiveGroupHistory reply data is what LiveGroupHistoryData reads.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.LiveGroupHistory.DataReq;
import protobuf.LiveGroupHistory.LiveGroupHistoryReqIdl;

/** Asks for a live group and a page of its past lives (107005). */
public class RequestLiveGroupHistoryMessage extends TbSocketMessage {
    private final int groupId;
    private final int start;
    private final int rn;

    public RequestLiveGroupHistoryMessage(int groupId, int start, int rn) {
        super(107005);
        this.groupId = groupId;
        // Stored as given with no range checks, so a negative start is sent unchanged.
        this.start = start;
        this.rn = rn;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.start = this.start;
        data.rn = this.rn;
        LiveGroupHistoryReqIdl.Builder builder = new LiveGroupHistoryReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

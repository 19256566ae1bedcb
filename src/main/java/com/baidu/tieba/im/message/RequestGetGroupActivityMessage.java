/*
 * Builds the socket request for one group activity. The activity id and the asking page's code are
 * set through setters, and encode packs them into a DataReq wrapped in a GetGroupActivityReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.GetGroupActivity.DataReq;
import protobuf.GetGroupActivity.GetGroupActivityReqIdl;

/** Asks the IM server for a group activity (103015); from names the page that asks. */
public class RequestGetGroupActivityMessage extends TbSocketMessage {
    private int activityId;
    /**
     * Sent to the server unchanged, and it goes out as 0 when setFrom is never called.
     */
    private int from;

    public RequestGetGroupActivityMessage() {
        super(103015);
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.activityId = this.activityId;
        data.from = this.from;
        GetGroupActivityReqIdl.Builder builder = new GetGroupActivityReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

/*
 * Holds the list kind and two paging values and, on encode, copies them into a DataReq wrapped in
 * a MyLiveListReqIdl.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.MyLiveList.DataReq;
import protobuf.MyLiveList.MyLiveListReqIdl;

/** Asks for a page of the user's live groups (type 1) or marked ones (type 2) (107002). */
public class RequestMyLiveListMessage extends TbSocketMessage {
    private final int type;
    private final int start;
    private final int rn;

    public RequestMyLiveListMessage(int type, int start, int rn) {
        super(107002);
        this.type = type;
        this.start = start;
        this.rn = rn;
    }

    /**
     * The kind and start can be read back, so code holding this message can tell which list and
     * page it asked for.
     */
    public int getType() {
        return this.type;
    }

    public int getStart() {
        return this.start;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.type = this.type;
        data.start = this.start;
        data.rn = this.rn;
        MyLiveListReqIdl.Builder builder = new MyLiveListReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

/*
 * Holds the list kind, paging values and picture size and, on encode, copies all five into a
 * DataReq wrapped in a HotLiveListReqIdl.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.HotLiveList.DataReq;
import protobuf.HotLiveList.HotLiveListReqIdl;

/**
 * Asks for a page of the hot live groups of a kind (107003): 1 living, 2 review, 3 foreshow, with
 * the size of the cards' pictures.
 */
public class RequestHotLiveListMessage extends TbSocketMessage {
    private final int type;
    private final int start;
    private final int rn;
    private final int width;
    private final int height;

    public RequestHotLiveListMessage(int type, int start, int rn, int width, int height) {
        super(107003);
        this.type = type;
        this.start = start;
        this.rn = rn;
        this.width = width;
        this.height = height;
    }

    /**
     * Getters for the kind and start let code that holds this message tell which list and page it
     * asked for.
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
        // start and rn go out as given; the message does no checks on them.
        data.start = this.start;
        data.rn = this.rn;
        data.width = this.width;
        data.height = this.height;
        HotLiveListReqIdl.Builder builder = new HotLiveListReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

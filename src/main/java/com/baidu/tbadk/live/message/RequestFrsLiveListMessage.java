/*
 * Socket request for one page of a forum's live groups. The constructor only stores the query;
 * encode() builds the protobuf body under command 107001 when the framework sends the message.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.lib.g.NumberParser;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.FrsLiveList.DataReq;
import protobuf.FrsLiveList.FrsLiveListReqIdl;

/** Asks for a page of a forum's live groups, of a kind (107001). */
public class RequestFrsLiveListMessage extends TbSocketMessage {
    private final String forumId;
    private final int start;
    private final int rn;
    private final int type;

    public RequestFrsLiveListMessage(String forumId, int start, int rn, int type) {
        super(107001);
        this.forumId = forumId;
        this.start = start;
        this.rn = rn;
        this.type = type;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        // The forum id is held as a string and parsed to a long here, with 0 given as the default.
        data.forumId = NumberParser.toLong(this.forumId, 0);
        data.start = this.start;
        // start, rn and type go into the body unchanged; no range is checked here.
        data.rn = this.rn;
        data.type = this.type;
        FrsLiveListReqIdl.Builder builder = new FrsLiveListReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

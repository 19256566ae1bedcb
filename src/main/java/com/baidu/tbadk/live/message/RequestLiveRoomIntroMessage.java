/*
 * Carries one group id and, on encode, puts it in a DataReq wrapped in a LiveRoomIntroReqIdl; each
 * encode builds the request anew from the final field.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.LiveRoomIntro.DataReq;
import protobuf.LiveRoomIntro.LiveRoomIntroReqIdl;

/** Asks for a live room's intro (107004). */
public class RequestLiveRoomIntroMessage extends TbSocketMessage {
    private final int groupId;

    public RequestLiveRoomIntroMessage(int groupId) {
        super(107004);
        this.groupId = groupId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        LiveRoomIntroReqIdl.Builder builder = new LiveRoomIntroReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

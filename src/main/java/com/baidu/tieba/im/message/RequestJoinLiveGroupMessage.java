/*
 * Builds the socket request to join a live group's chat room. encode copies the int group id fixed
 * at construction into a DataReq wrapped in a JoinLiveGroupReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.JoinLiveGroup.DataReq;
import protobuf.JoinLiveGroup.JoinLiveGroupReqIdl;

/** Joins a live group's chat room (107103). */
public class RequestJoinLiveGroupMessage extends TbSocketMessage {
    /**
     * Held as an int, like the group ids of the other live group requests here.
     */
    private final int groupId;

    public RequestJoinLiveGroupMessage(int groupId) {
        super(107103);
        this.groupId = groupId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        JoinLiveGroupReqIdl.Builder builder = new JoinLiveGroupReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

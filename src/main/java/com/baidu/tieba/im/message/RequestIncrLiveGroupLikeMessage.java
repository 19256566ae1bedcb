/*
 * Builds the socket request that changes the like on a live group. encode copies the group id and
 * type given at construction into a DataReq inside an IncrLiveGroupLikeReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.IncrLiveGroupLike.DataReq;
import protobuf.IncrLiveGroupLike.IncrLiveGroupLikeReqIdl;

/** Likes a live group (type 1) or takes the like back (type 2) (107108). */
public class RequestIncrLiveGroupLikeMessage extends TbSocketMessage {
    private final int groupId;
    /**
     * Passed to the server as given, because encode does not limit it to 1 or 2.
     */
    private final int type;

    public RequestIncrLiveGroupLikeMessage(int groupId, int type) {
        super(107108);
        this.groupId = groupId;
        this.type = type;
    }

    /**
     * The getters return the values fixed at construction, so code holding the message can read
     * them back.
     */
    public int getGroupId() {
        return this.groupId;
    }

    public int getType() {
        return this.type;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.type = this.type;
        IncrLiveGroupLikeReqIdl.Builder builder = new IncrLiveGroupLikeReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

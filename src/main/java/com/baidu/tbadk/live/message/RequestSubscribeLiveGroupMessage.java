/*
 * Takes its group id and mark flag through setters after construction and, on encode, copies both
 * into a DataReq wrapped in a SubscribeLiveGroupReqIdl.
 */
package com.baidu.tbadk.live.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.SubscribeLiveGroup.DataReq;
import protobuf.SubscribeLiveGroup.SubscribeLiveGroupReqIdl;

/** Marks a live group (subscribe 1), to hear when it goes live, or takes the mark off (0) (107105). */
public class RequestSubscribeLiveGroupMessage extends TbSocketMessage {
    private int groupId;
    /**
     * Both fields start at 0, so a message sent without setSubscribe asks to take the mark off,
     * and without setGroupId names group 0.
     */
    private int subscribe;

    public RequestSubscribeLiveGroupMessage() {
        super(107105);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.subscribe = this.subscribe;
        SubscribeLiveGroupReqIdl.Builder builder = new SubscribeLiveGroupReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

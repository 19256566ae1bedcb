/*
 * Socket request that sets one live group's flag in a forum's list under command 107110. The
 * constructor stores the ids and both flags, and encode() builds the protobuf body from the forum,
 * the group and the new type.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.lib.g.NumberParser;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.OperateFrsLiveList.DataReq;
import protobuf.OperateFrsLiveList.OperateFrsLiveListReqIdl;

/**
 * A forum manager sets a live group's flag in the forum's list (107110): type 0 none, 1 pinned,
 * 2 hidden; the old type is the flag it had, kept for the reply's listener.
 */
public class RequestOperateFrsLiveListMessage extends TbSocketMessage {
    private final String forumId;
    private final String groupId;
    private final int type;
    /**
     * oldType is never written into the encoded body; it lives only on this object and is read
     * back through getOldType().
     */
    private final int oldType;

    public RequestOperateFrsLiveListMessage(String forumId, String groupId, int type, int oldType) {
        super(107110);
        this.forumId = forumId;
        this.groupId = groupId;
        this.type = type;
        this.oldType = oldType;
    }

    public int getType() {
        return this.type;
    }

    public int getOldType() {
        return this.oldType;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.forumId = NumberParser.toLong(this.forumId, 0);
        // The group id goes in as an int and the forum id as a long, each parsed from its string
        // with 0 given as the default.
        data.groupId = NumberParser.toInt(this.groupId, 0);
        data.type = this.type;
        OperateFrsLiveListReqIdl.Builder builder = new OperateFrsLiveListReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}

package com.baidu.tieba.friendFeed.message;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetFriendFeed.DataReq;
import tbclient.GetFriendFeed.GetFriendFeedReqIdl;

/** Asks for a page of the friend feed over the socket (303003): rn threads after the timeline (none for the first page). */
public class RequestFriendFeedMessage extends NetMessage {
    public static final int CMD = 303003;
    private final int rn;
    private final String timeline;

    public RequestFriendFeedMessage(int rn, String timeline) {
        // CMD serves as both of the message's commands.
        super(CMD, CMD);
        this.rn = rn;
        this.timeline = timeline;
    }

    public String getTimeline() {
        return this.timeline;
    }

    @Override
    protected Object encode(boolean isSocket) {
        DataReq.Builder data = new DataReq.Builder();
        data.rn = this.rn;
        // A null timeline leaves the field unset, which asks for the first page.
        data.timeline = this.timeline;
        GetFriendFeedReqIdl.Builder idl = new GetFriendFeedReqIdl.Builder();
        idl.data = data.build(false);
        return idl.build(false);
    }
}

/*
 * Builds the request that accepts a friend request. Only the friend id is kept, and encode places
 * it in a DataReq wrapped by a PassFriendReqIdl, sent under command 304101.
 */
package com.baidu.tbadk.newFriends;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.PassFriend.DataReq;
import tbclient.PassFriend.PassFriendReqIdl;

/**
 * Accepts another user's friend request; goes over the socket (ResponsePassFriendMessage answers).
 */
public class RequestPassFriendMessage extends NetMessage {
    /**
     * ResponsePassFriendMessage takes this id as its own command, which pairs the reply with this
     * request.
     */
    public static final int CMD = 304101;
    private final long friendId;

    public RequestPassFriendMessage(long friendId) {
        super(CMD, CMD);
        this.friendId = friendId;
    }

    public long getFriendId() {
        return this.friendId;
    }

    @Override
    protected Object encode(boolean isSocket) {
        DataReq.Builder data = new DataReq.Builder();
        data.friend_id = this.friendId;
        PassFriendReqIdl.Builder idl = new PassFriendReqIdl.Builder();
        idl.data = data.build(false);
        return idl.build(false);
    }
}

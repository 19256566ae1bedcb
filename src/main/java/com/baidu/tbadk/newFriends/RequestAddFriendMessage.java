/*
 * Builds the add-friend request. The constructor fixes the target user and the note, and encode
 * wraps them in a DataReq inside an AddFriendReqIdl; 304100 is passed to NetMessage as both of its
 * command ids.
 */
package com.baidu.tbadk.newFriends;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.AddFriend.AddFriendReqIdl;
import tbclient.AddFriend.DataReq;

/**
 * Asks another user to be friends, with a note; goes over the socket (ResponseAddFriendMessage
 * answers).
 */
public class RequestAddFriendMessage extends NetMessage {
    public static final int CMD = 304100;
    private final long friendId;
    private final String message;

    public RequestAddFriendMessage(long friendId, String message) {
        super(CMD, CMD);
        this.friendId = friendId;
        this.message = message;
    }

    public long getFriendId() {
        return this.friendId;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    protected Object encode(boolean isSocket) {
        // The isSocket flag is not read, so the same protobuf body is built either way.
        DataReq.Builder data = new DataReq.Builder();
        data.friend_id = this.friendId;
        data.message = this.message;
        AddFriendReqIdl.Builder idl = new AddFriendReqIdl.Builder();
        idl.data = data.build(false);
        return idl.build(false);
    }
}

/*
 * Parses the 304100 reply: any error block sets the error code and user message, and the data
 * block's friend id is kept for getFriendId.
 */
package com.baidu.tbadk.newFriends;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.AddFriend.AddFriendResIdl;

/** The server's answer to RequestAddFriendMessage: its error and the user who was asked. */
public class ResponseAddFriendMessage extends SocketResponsedMessage {
    /**
     * Stays 0 when the reply lacks a data block or a friend id.
     */
    private long friendId;

    public ResponseAddFriendMessage() {
        super(RequestAddFriendMessage.CMD);
    }

    public long getFriendId() {
        return this.friendId;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        AddFriendResIdl idl = new Wire(new Class[0]).parseFrom(data, AddFriendResIdl.class);
        if (idl.error != null) {
            // An error block with no number still applies here: error 0 is set along with its
            // message.
            setError(idl.error.errorno == null ? 0 : idl.error.errorno);
            setErrorString(idl.error.usermsg);
        }
        if (idl.data != null && idl.data.friend_id != null) {
            this.friendId = idl.data.friend_id;
        }
    }
}

/*
 * Decodes the 304101 reply into the new friend's fields. The error block, if present, becomes the
 * message's error. The data block fills id, name, portrait, key and pinyin for the getters, and
 * they keep their defaults when it is absent.
 */
package com.baidu.tbadk.newFriends;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.PassFriend.DataRes;
import tbclient.PassFriend.PassFriendResIdl;

/**
 * The server's answer to RequestPassFriendMessage: its error and the new friend (id, name,
 * portrait, index key, full pinyin).
 */
public class ResponsePassFriendMessage extends SocketResponsedMessage {
    private long friendId;
    private String name;
    private String portrait;
    private String key;
    private String quanpin;

    public ResponsePassFriendMessage() {
        super(RequestPassFriendMessage.CMD);
    }

    public long getFriendId() {
        return this.friendId;
    }

    public String getName() {
        return this.name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public String getKey() {
        return this.key;
    }

    public String getQuanpin() {
        return this.quanpin;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        PassFriendResIdl idl = new Wire(new Class[0]).parseFrom(data, PassFriendResIdl.class);
        if (idl.error != null) {
            // An error block with no number still sets error 0 and keeps its user message.
            setError(idl.error.errorno == null ? 0 : idl.error.errorno);
            setErrorString(idl.error.usermsg);
        }
        DataRes res = idl.data;
        if (res != null) {
            // A missing friend id becomes 0, while the string fields are copied as they are and
            // may be null.
            this.friendId = res.friend_id == null ? 0 : res.friend_id;
            this.name = res.name;
            this.portrait = res.portrait;
            this.key = res.key;
            this.quanpin = res.quanpin;
        }
    }
}

package com.baidu.tbadk.newFriends;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.data.FriendData;

/** The stored new-friend record of one user (2001174), or null data when there is none. */
public class ResponseNewFriendDataMessage extends CustomResponsedMessage<FriendData> {
    public static final int CMD = 2001174;

    /**
     * data may be null, so listeners must check it before reading the record.
     */
    public ResponseNewFriendDataMessage(FriendData data) {
        super(CMD, data);
    }
}

package com.baidu.tieba.friendFeed.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.friendFeed.data.FriendFeedData;

/** The first page of the friend feed as last kept (2001172); null data when none is. */
public class ResponseFriendFeedLocalMessage extends CustomResponsedMessage<Object> {
    public static final int CMD = 2001172;
    private final FriendFeedData friendFeedData;

    /**
     * Null when nothing is kept for the current account or the kept bytes fail to parse.
     */
    public ResponseFriendFeedLocalMessage(FriendFeedData friendFeedData) {
        super(CMD);
        this.friendFeedData = friendFeedData;
    }

    public FriendFeedData getFriendFeedData() {
        return this.friendFeedData;
    }
}

/*
 * Decodes a friend-feed reply with Wire off the main thread, records any server error, and parses
 * the page only on success. When the request had no timeline, meaning it asked for the first page,
 * the raw reply bytes are kept through FriendFeedModel.saveCache.
 */
package com.baidu.tieba.friendFeed.message;

import android.text.TextUtils;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.friendFeed.data.FriendFeedData;
import com.baidu.tieba.friendFeed.model.FriendFeedModel;
import com.squareup.wire.Wire;

import tbclient.GetFriendFeed.GetFriendFeedResIdl;

/** A page of the friend feed from the server; a good first page is kept as the feed's cache. */
public class ResponseFriendFeedMessage extends SocketResponsedMessage {
    private FriendFeedData friendFeedData;

    public ResponseFriendFeedMessage() {
        super(RequestFriendFeedMessage.CMD);
    }

    public FriendFeedData getFriendFeedData() {
        return this.friendFeedData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetFriendFeedResIdl idl = new Wire(new Class[0]).parseFrom(data, GetFriendFeedResIdl.class);
        if (idl.error != null) {
            setError(idl.error.errorno == null ? 0 : idl.error.errorno);
            setErrorString(idl.error.usermsg);
        }
        // An error stops here, so getFriendFeedData stays null; a missing errorno counts as 0.
        if (getError() != 0) {
            return;
        }
        this.friendFeedData = new FriendFeedData();
        this.friendFeedData.parserProtobuf(idl.data);
        if (getOrginalMessage() instanceof RequestFriendFeedMessage
                && TextUtils.isEmpty(((RequestFriendFeedMessage) getOrginalMessage()).getTimeline())) {
            // The bytes are kept rather than the parsed page, and loadCache parses them the same
            // way.
            FriendFeedModel.saveCache(data);
        }
    }
}

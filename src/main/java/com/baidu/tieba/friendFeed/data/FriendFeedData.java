/*
 * Builds one friend-feed page from a decoded reply: each protobuf thread becomes a
 * FriendFeedThreadData, kept in reply order, and has_more becomes a boolean.
 */
package com.baidu.tieba.friendFeed.data;

import java.util.ArrayList;

import tbclient.GetFriendFeed.DataRes;
import tbclient.GetFriendFeed.ThreadInfo;

/** A page of the friend feed: its threads, and whether more follow. */
public class FriendFeedData {
    /**
     * This list is only appended to, so parsing twice into one object repeats the page.
     */
    private final ArrayList<FriendFeedThreadData> threadList = new ArrayList<>();
    private boolean hasMore;

    public void parserProtobuf(DataRes data) {
        if (data == null) {
            return;
        }
        for (ThreadInfo info : data.thread_list) {
            FriendFeedThreadData thread = new FriendFeedThreadData();
            thread.parserProtobuf(info);
            this.threadList.add(thread);
        }
        // Only a has_more of exactly 1 means more pages follow; null, 0 or 2 all give false.
        this.hasMore = data.has_more != null && data.has_more == 1;
    }

    public ArrayList<FriendFeedThreadData> getThreadList() {
        return this.threadList;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}

package com.baidu.tbadk.live.data;

import com.baidu.tbadk.core.data.LiveCardData;

import java.util.ArrayList;
import java.util.List;

import protobuf.LiveGroupInfo;

/** A page of live groups (the hot lists, my lives and my marks), and whether more follow. */
public class HotLiveListData {
    private final List<LiveCardData> groups = new ArrayList<>();
    private final boolean hasMore;

    public HotLiveListData(List<LiveGroupInfo> groups, Integer hasMore) {
        // Cards keep the order the server sent.
        for (LiveGroupInfo info : groups) {
            LiveCardData card = new LiveCardData();
            card.parserProtobuf(info);
            this.groups.add(card);
        }
        // Only 1 means more follow. Null, 0 or any other value means the last page.
        this.hasMore = hasMore != null && hasMore == 1;
    }

    public List<LiveCardData> getGroups() {
        return this.groups;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}

package com.baidu.tbadk.live.data;

import com.baidu.tbadk.core.data.LiveCardData;

import java.util.List;

import protobuf.FrsLiveList.DataRes;

/** A page of a forum's live groups, the hot groups recommended with them, and whether more follow. */
public class FrsLiveListData {
    private final HotLiveListData groups;
    private final HotLiveListData hotGroups;

    public FrsLiveListData(DataRes data) {
        // Only this list's hasMore is taken from the reply.
        this.groups = new HotLiveListData(data.groups, data.hasMore);
        // The hot groups never report more, because 0 makes their hasMore false.
        this.hotGroups = new HotLiveListData(data.hotGroups, 0);
    }

    public List<LiveCardData> getGroups() {
        return this.groups.getGroups();
    }

    public List<LiveCardData> getHotGroups() {
        return this.hotGroups.getGroups();
    }

    public boolean isHasMore() {
        return this.groups.isHasMore();
    }
}

/*
 * Builds from a group-history reply: the group is parsed into a LiveCardData that always exists,
 * each protobuf history becomes a History in reply order, and the hasMore flag becomes a boolean.
 */
package com.baidu.tbadk.live.data;

import com.baidu.tbadk.core.data.LiveCardData;

import java.util.ArrayList;
import java.util.List;

import protobuf.LiveGroupHistory.DataRes;

/** A live group and a page of its past lives (sessions), and whether more follow. */
public class LiveGroupHistoryData {
    /**
     * Created with the object and filled in place, so getGroup never returns null.
     */
    private final LiveCardData group = new LiveCardData();
    private final List<History> historys = new ArrayList<>();
    private final boolean hasMore;

    /** One past live: when it started and ended, in seconds. */
    public static class History {
        private final long startTime;
        private final long endTime;

        /**
         * Package-private, so Histories are made only by the outer constructor; the protobuf type
         * is named in full because it shares the name History.
         */
        History(protobuf.LiveGroupHistory.History history) {
            // A missing time becomes 0.
            this.startTime = history.startTime == null ? 0 : history.startTime;
            this.endTime = history.endTime == null ? 0 : history.endTime;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public long getEndTime() {
            return this.endTime;
        }
    }

    public LiveGroupHistoryData(DataRes data) {
        this.group.parserProtobuf(data.group);
        for (protobuf.LiveGroupHistory.History history : data.histories) {
            this.historys.add(new History(history));
        }
        // Only exactly 1 means more follow.
        this.hasMore = data.hasMore != null && data.hasMore == 1;
    }

    public LiveCardData getGroup() {
        return this.group;
    }

    public List<History> getHistorys() {
        return this.historys;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}

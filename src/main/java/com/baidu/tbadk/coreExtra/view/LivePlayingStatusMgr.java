/*
 * A process-wide map from group id to playing status, filled by setStatus. A later status for the
 * same id replaces the earlier one. ConcurrentHashMap lets several threads write without outside
 * locking.
 */
package com.baidu.tbadk.coreExtra.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The playing state of each live group the user has been in, by group id; getInstance() is the one registry. */
public class LivePlayingStatusMgr {
    private static final LivePlayingStatusMgr INSTANCE = new LivePlayingStatusMgr();
    /**
     * ConcurrentHashMap rejects null values, so setStatus with a null status throws.
     */
    private final Map<Integer, LivePlayingStatus> statuses = new ConcurrentHashMap<>();

    public enum LivePlayingStatus {
        IDEL, JOINED, PAUSE, NO_PUBLISHER
    }

    public static LivePlayingStatusMgr getInstance() {
        return INSTANCE;
    }

    /** Notes the group's state (group 0 for no group in particular). */
    public void setStatus(int groupId, LivePlayingStatus status) {
        this.statuses.put(groupId, status);
    }
}

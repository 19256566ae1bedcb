package com.baidu.tbadk.core.data;

/** Where a thread's page was opened from: its forum. */
public class ThreadPageData {
    private long forumId;

    /**
     * 0 until the caller sets it.
     */
    public long getForumId() {
        return this.forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }
}

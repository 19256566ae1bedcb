/*
 * Wraps an ActivityInfo protobuf message as read-only values, copied once in the constructor.
 */
package com.baidu.tieba.im.data;

import protobuf.ActivityInfo;

/** A group's activity (event): title, content, time (in seconds), place, its creator and whether it has ended. */
public class GroupActivityData {
    private final int activityId;
    private final long groupId;
    private final long userId;
    private final String userName;
    private final String title;
    private final String content;
    private final long time;
    private final String area;
    private final String portrait;
    private final int isEnd;

    public GroupActivityData(ActivityInfo info) {
        // Each boxed number the message leaves unset becomes 0, so callers cannot tell unset from
        // a real zero; string fields stay null when absent.
        this.activityId = info.activityId == null ? 0 : info.activityId;
        this.groupId = info.groupId == null ? 0 : info.groupId;
        this.userId = info.userId == null ? 0 : info.userId;
        this.userName = info.userName;
        this.title = info.activityTitle;
        this.content = info.activityContent;
        this.time = info.activityTime == null ? 0 : info.activityTime;
        this.area = info.activityArea;
        this.portrait = info.activityPortrait;
        // An isEnd of 0 covers both a running activity and a missing field.
        this.isEnd = info.isEnd == null ? 0 : info.isEnd;
    }

    public int getActivityId() {
        return this.activityId;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * The getters with the getg prefix return the title, content, time and area fields.
     */
    public String getgActivityTitle() {
        return this.title;
    }

    public String getgActivityContent() {
        return this.content;
    }

    public long getgActivityTime() {
        return this.time;
    }

    public String getgActivityArea() {
        return this.area;
    }

    public String getActivityPortrait() {
        return this.portrait;
    }

    /** 1 when the activity has ended. */
    public int getIsEnd() {
        return this.isEnd;
    }
}

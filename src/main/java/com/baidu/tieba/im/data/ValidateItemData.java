/*
 * A plain holder with no constructor arguments: each field starts at its default (null strings, 0
 * ids, false flags) and is filled through the setters by whoever reads the request.
 */
package com.baidu.tieba.im.data;

/** A request to join a group that its manager may let pass: who asks, for which group, and why. */
public class ValidateItemData {
    /**
     * Id of the notice the request came in, held as a string.
     */
    private String noticeId;
    /**
     * The user and group ids are longs and read 0 until set.
     */
    private long userId;
    private String userName;
    private String portrait;
    private long groupId;
    private String groupName;
    private String applyReason;
    /**
     * Whether the request has been let through; it stays false until setPass(true).
     */
    private boolean pass;
    private boolean shown;

    public String getNoticeId() {
        return this.noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getApplyReason() {
        return this.applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public boolean isPass() {
        return this.pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    /** Whether the manager has seen the request; unseen ones are marked. */
    public boolean isShown() {
        return this.shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}

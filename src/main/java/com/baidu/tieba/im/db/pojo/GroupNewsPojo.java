package com.baidu.tieba.im.db.pojo;

/**
 * A group notice as the IM server pushed it and the IM database keeps it: its id, its command
 * ("apply_join", "apply_join_success", "kick_out", "group_name_change", "dismiss_group",
 * "group_activitys_change"), its content (JSON), when it came (in seconds), and what this client
 * noted of it (ext, JSON).
 */
public class GroupNewsPojo {
    private String noticeId;
    private String cmd;
    private String content;
    private long time;
    private String ext;

    /**
     * Leaves every field null and time 0 until the setters run.
     */
    public GroupNewsPojo() {
    }

    /**
     * ext is not set here; callers set it separately, as getNews does.
     */
    public GroupNewsPojo(String noticeId, String cmd, String content, long time) {
        this.noticeId = noticeId;
        this.cmd = cmd;
        this.content = content;
        this.time = time;
    }

    /**
     * The underscore in the accessor names matches the notice_id column.
     */
    public String getNotice_id() {
        return this.noticeId;
    }

    public void setNotice_id(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExt() {
        return this.ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}

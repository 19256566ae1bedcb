package com.baidu.tieba.im.data;

import org.json.JSONObject;

/**
 * One row of the new-friends list: the other user (id, name, portrait), the note that came with
 * the request, where the request stands (0 add, 1 pass, 2 passed, 3 waiting, 4 added) and
 * whether the user has seen it (read flag 1).
 */
public class FriendData {
    private long id;
    private String name;
    private String portrait;
    private String content;
    private int status;
    private int readFlag;

    /** The request as the server writes it: user_id, user_name, portrait, content and status. */
    public static FriendData parse(JSONObject json) {
        // The JSON has no read flag, so it stays 0 after parsing and must be set separately.
        // Missing strings read as "" and a missing number as 0, so a missing status reads as 0.
        FriendData friend = new FriendData();
        friend.setId(json.optLong("user_id"));
        friend.setName(json.optString("user_name"));
        friend.setPortrait(json.optString("portrait"));
        friend.setContent(json.optString("content"));
        friend.setStatus(json.optInt("status"));
        return friend;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReadFlag() {
        return this.readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}

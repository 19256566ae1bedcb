/*
 * Reads one fan of a channel from a JSON object and keeps the id, name, portrait and intro; the
 * getters return only defaults until parseJson has run.
 */
package com.baidu.tieba.channel.data;

import org.json.JSONObject;

/**
 * A user who subscribes to a channel.
 */
public class ChannelFanItem {
    private long userId;
    private String user_name;
    private String portrait;
    private String intro;

    /**
     * Missing keys leave 0 for the id and an empty string for each text field, as optLong and
     * optString give.
     */
    public void parseJson(JSONObject json) {
        this.userId = json.optLong("user_id");
        this.user_name = json.optString("user_name");
        this.portrait = json.optString("portrait");
        this.intro = json.optString("intro");
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public String getIntro() {
        return this.intro;
    }
}

/*
 * Reads one entry of the user's channel list from a JSON object and keeps its id, name, avatar and
 * description.
 */
package com.baidu.tieba.channel.data;

import org.json.JSONObject;

/**
 * A channel of the user's channel list.
 */
public class ChannelListItem {
    private long channelId;
    private String channelName;
    private String channelAvatar;
    private String description;

    /**
     * Missing keys give 0 for the id and empty strings for the text, so once this has run the text
     * getters do not return null.
     */
    public void parseJson(JSONObject json) {
        this.channelId = json.optLong("channel_id");
        this.channelName = json.optString("channel_name");
        this.channelAvatar = json.optString("channel_avatar");
        this.description = json.optString("description");
    }

    public long getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getChannelAvatar() {
        return this.channelAvatar;
    }

    public String getDescription() {
        return this.description;
    }
}

/*
 * Holds a channel's details read from the channel_info JSON object. The avatar, cover and
 * description have setters, so they can be changed locally. setSubscribe keeps the fan count in
 * step with the subscribe flag. The class implements Serializable, so every field must stay
 * serializable; today all of them are strings or primitives.
 */
package com.baidu.tieba.channel.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A channel: its name, pictures and description, whether the user subscribes to it, and its
 * fan and video counts.
 */
public class ChannelInfo implements Serializable {
    private long channelId;
    private String channelName;
    private String channelAvatar;
    private String channelCover;
    private String channelSmallCover;
    private String description;
    private boolean subscribe;
    private long fansCount;
    private int videoCount;

    public void parseJson(JSONObject json) {
        // A null object, for example a reply with no channel_info, leaves every field as it was;
        // for a new instance that means zero, false or null.
        if (json == null) {
            return;
        }
        this.channelId = json.optLong("channel_id");
        this.channelName = json.optString("channel_name");
        this.channelAvatar = json.optString("channel_avatar");
        this.channelCover = json.optString("channel_cover");
        this.channelSmallCover = json.optString("channel_small_cover");
        this.description = json.optString("description");
        // Only the value 1 counts as subscribed; 0, a missing key or any other number means not
        // subscribed.
        this.subscribe = json.optInt("is_subscribe") == 1;
        this.fansCount = json.optLong("fans_count");
        this.videoCount = json.optInt("video_count");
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

    public void setChannelAvatar(String channelAvatar) {
        this.channelAvatar = channelAvatar;
    }

    public String getChannelCover() {
        return this.channelCover;
    }

    public void setChannelCover(String channelCover) {
        this.channelCover = channelCover;
    }

    public String getChannelSmallCover() {
        return this.channelSmallCover;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSubscribe() {
        return this.subscribe;
    }

    /** Subscribing or leaving also counts the user in or out of the fans. */
    public void setSubscribe(boolean subscribe) {
        // The count changes only when the flag actually flips, so setting the same state twice
        // does not count the user twice. For example, with fansCount 10 and subscribe false,
        // setSubscribe(true) gives 11, and a second setSubscribe(true) leaves it at 11.
        if (subscribe != this.subscribe) {
            // Math.max keeps the count at zero or above: leaving with fansCount 0 gives 0, not -1.
            this.fansCount = Math.max(0, this.fansCount + (subscribe ? 1 : -1));
        }
        this.subscribe = subscribe;
    }

    public long getFansCount() {
        return this.fansCount;
    }

    public int getVideoCount() {
        return this.videoCount;
    }
}

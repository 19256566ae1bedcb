package com.baidu.tieba.channel.data;

import com.baidu.tieba.channel.config.ChannelConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a channel's home: the channel, whether the user hosts it, and its videos, the first
 * of which shows as a big row.
 */
public class ChannelHomeData {
    private final ChannelInfo channelInfo = new ChannelInfo();
    private final List<ChannelHomeVideoItem> videos = new ArrayList<>();
    private boolean host;
    private boolean hasMore;

    public void parseJson(JSONObject json) {
        // A missing channel_info leaves the info at its defaults, such as id 0. Both flags count
        // only when exactly 1.
        this.channelInfo.parseJson(json.optJSONObject("channel_info"));
        this.host = json.optInt("is_host") == 1;
        this.hasMore = json.optInt("has_more") == 1;
        JSONArray array = json.optJSONArray("video_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            ChannelHomeVideoItem item = new ChannelHomeVideoItem();
            item.parseJson(array.optJSONObject(i));
            // Only the first video of a parsed page is big. addPage turns later pages' first
            // videos back into common rows, so the whole list has at most one big row.
            item.setType(i == 0 ? ChannelConfig.ItemType.BIG_VIDEO : ChannelConfig.ItemType.COMMON_VIDEO);
            this.videos.add(item);
        }
    }

    /** Adds the videos of the next page, as common rows. */
    public void addPage(ChannelHomeData page) {
        for (ChannelHomeVideoItem item : page.videos) {
            item.setType(ChannelConfig.ItemType.COMMON_VIDEO);
            this.videos.add(item);
        }
        // hasMore follows the newest page. The channel info and host flag stay from the first
        // page.
        this.hasMore = page.hasMore;
    }

    public ChannelInfo getChannelInfo() {
        return this.channelInfo;
    }

    public boolean isHost() {
        return this.host;
    }

    public List<ChannelHomeVideoItem> getVideos() {
        return this.videos;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    /** The video count shows only while the channel has videos. */
    public boolean isVideoCountHidden() {
        return this.channelInfo.getVideoCount() <= 0;
    }
}

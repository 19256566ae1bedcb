package com.baidu.tieba.channel.data;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the user's videos that may be added to a channel.
 */
public class ChannelAddVideoData {
    private List<ChannelVideoItem> items;
    private boolean hasMore;

    public void parseJson(JSONObject json) {
        // A missing video_list gives an empty list. More pages are reported only when has_more is
        // exactly 1.
        this.items = ChannelVideoItem.parseList(json.optJSONArray("video_list"));
        this.hasMore = json.optInt("has_more") == 1;
    }

    /** Adds the videos of the next page. */
    public void addPage(ChannelAddVideoData page) {
        // This object's list grows in place; hasMore follows the newest page.
        this.items.addAll(page.items);
        this.hasMore = page.hasMore;
    }

    public List<ChannelVideoItem> getItems() {
        return this.items;
    }

    public boolean hasMore() {
        return this.hasMore;
    }
}

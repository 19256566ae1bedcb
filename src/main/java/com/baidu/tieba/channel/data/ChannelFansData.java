/*
 * Builds one page of a channel's fans from the user_list array and the has_more flag; addPage then
 * lets the first page take in later pages, so one list grows in place.
 */
package com.baidu.tieba.channel.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a channel's fans.
 */
public class ChannelFansData {
    private final List<ChannelFanItem> items = new ArrayList<>();
    private boolean hasMore;

    public void parseJson(JSONObject json) {
        JSONArray array = json.optJSONArray("user_list");
        // A missing user_list array ends the loop at once and leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            ChannelFanItem item = new ChannelFanItem();
            item.parseJson(array.optJSONObject(i));
            this.items.add(item);
        }
        this.hasMore = json.optInt("has_more") == 1;
    }

    /** Adds the fans of the next page. */
    public void addPage(ChannelFansData page) {
        this.items.addAll(page.items);
        // The flag follows the newest page, so has_more 0 on the latest page makes hasMore false.
        this.hasMore = page.hasMore;
    }

    public List<ChannelFanItem> getItems() {
        return this.items;
    }

    public boolean hasMore() {
        return this.hasMore;
    }
}

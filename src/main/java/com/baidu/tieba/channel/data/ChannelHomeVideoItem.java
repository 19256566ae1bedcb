package com.baidu.tieba.channel.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeListItem;
import com.baidu.tieba.channel.config.ChannelConfig;

import org.json.JSONObject;

/**
 * A video of the channel home list: pinned or not, shown as a big or a common row.
 */
public class ChannelHomeVideoItem extends ChannelVideoItem implements TypeListItem {
    private boolean top;
    /**
     * Stays common until ChannelHomeData sets it, so an item built elsewhere shows as a common
     * row.
     */
    private BdUniqueId type = ChannelConfig.ItemType.COMMON_VIDEO;

    @Override
    public void parseJson(JSONObject json) {
        // Shared video fields are parsed first. The video is pinned only when is_top is exactly 1.
        super.parseJson(json);
        this.top = json.optInt("is_top") == 1;
    }

    public boolean isTop() {
        return this.top;
    }

    public void setType(BdUniqueId type) {
        this.type = type;
    }

    @Override
    public BdUniqueId getType() {
        return this.type;
    }
}

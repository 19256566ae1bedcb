package com.baidu.tieba.channel.config;

import com.baidu.adp.BdUniqueId;

/**
 * Settings shared by the channel screens: the row types of the channel home list.
 */
public class ChannelConfig {
    /**
     * Row types of the home list. ChannelHomeData tags only the first video BIG_VIDEO and every
     * other video COMMON_VIDEO.
     */
    public static class ItemType {
        public static final BdUniqueId BIG_VIDEO = BdUniqueId.gen();
        public static final BdUniqueId COMMON_VIDEO = BdUniqueId.gen();
    }
}

package com.baidu.tieba.im.settingcache;

import com.baidu.adp.lib.cache.BdCache;
import com.baidu.tbadk.core.cache.CacheManager;

/**
 * Per account and forum settings, kept in the app's caches: whether the account likes the forum.
 */
public class SettingCacheManager {
    public static final String CACHE_NAME = "tb.forum_setting";
    private static final SettingCacheManager INSTANCE = new SettingCacheManager();

    public static SettingCacheManager getInstance() {
        return INSTANCE;
    }

    /** Stores the like state under "account@forumId". */
    public void saveLikeState(String account, String forumId, boolean isLike) {
        BdCache<String> cache = CacheManager.getInstance().getStringCache(CACHE_NAME);
        cache.put(account + "@" + forumId, String.valueOf(isLike));
    }
}

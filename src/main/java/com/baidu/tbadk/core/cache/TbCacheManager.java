package com.baidu.tbadk.core.cache;

import com.baidu.adp.lib.cache.BdCache;

/**
 * The name some callers use for CacheManager, with caches kept apart per account.
 */
public class TbCacheManager extends CacheManager {
    private static final TbCacheManager INSTANCE = new TbCacheManager();

    public static TbCacheManager getInstance() {
        return INSTANCE;
    }

    public BdCache<String> getCache(String name, String account) {
        // The account is appended to the cache name: "drafts" with "42" gives "drafts@42", and a
        // null account gives "drafts@null".
        return getStringCache(name + "@" + account);
    }
}

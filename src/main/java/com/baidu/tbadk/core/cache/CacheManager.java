/*
 * Hands out named caches from the single BdCacheService instance. This class keeps no cache state
 * of its own, so each call looks the cache up again by name.
 */
package com.baidu.tbadk.core.cache;

import com.baidu.adp.lib.cache.BdCache;
import com.baidu.adp.lib.cache.BdCacheService;
import com.baidu.adp.lib.cache.CacheStore;
import com.baidu.adp.lib.cache.KeyValueCache;

/**
 * The app's caches by name, kept by BdCacheService.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same object as getByteStore, typed as a KeyValueCache.
     */
    public KeyValueCache<byte[]> getByteCache(String name) {
        return getByteStore(name);
    }

    public CacheStore<byte[]> getByteStore(String name) {
        return BdCacheService.getInstance().getByteCache(name);
    }

    public BdCache<String> getStringCache(String name) {
        return BdCacheService.getInstance().getStringCache(name);
    }

    /** Removes every entry of the named cache. */
    public void clearCache(String name) {
        BdCacheService.getInstance().deleteCache(getStringCache(name));
    }
}

package com.baidu.adp.lib.cache;

/**
 * The name some callers use for a string KeyValueCache, with its items called entries.
 */
public class BdCache<T> extends KeyValueCache<T> {
    public static class Entry<T> extends CacheItem<T> {
    }

    BdCache(BdCacheService service, String name, boolean bytes) {
        super(service, name, bytes);
    }

    @Override
    protected CacheItem<T> newItem() {
        // Items come back as Entry, so callers can cast them to BdCache.Entry.
        return new Entry<>();
    }
}

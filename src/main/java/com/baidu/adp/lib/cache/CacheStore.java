package com.baidu.adp.lib.cache;

/**
 * The name some callers use for KeyValueCache, with its items called entries.
 */
public class CacheStore<T> extends KeyValueCache<T> {
    public static class Entry<T> extends CacheItem<T> {
    }

    CacheStore(BdCacheService service, String name, boolean bytes) {
        super(service, name, bytes);
    }

    @Override
    protected CacheItem<T> newItem() {
        return new Entry<>();
    }

    public Entry<T> getEntry(String key) {
        // The cast holds because newItem makes every item an Entry; null when the key is missing
        // or expired.
        return (Entry<T>) getItem(key);
    }
}

package com.baidu.adp.lib.util;

import com.baidu.adp.lib.cache.BdCache;
import com.baidu.adp.lib.cache.KeyValueCache;

import java.util.ArrayList;
import java.util.List;

/** The name some callers use for CacheUtils. */
public class CacheUtil extends CacheUtils {
    /** The values of the cache's live entries, newest first; empty for a null cache. */
    public static <T> List<T> toList(BdCache<T> cache) {
        // A new list each call, so callers may change it; values follow getAll's order.
        List<T> values = new ArrayList<>();
        if (cache != null) {
            for (KeyValueCache.CacheItem<T> item : cache.getAll()) {
                values.add(item.value);
            }
        }
        return values;
    }
}

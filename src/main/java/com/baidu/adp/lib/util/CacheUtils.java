/*
 * Turns a BdCache into a list of its entries, in the newest-first order of getAll.
 */
package com.baidu.adp.lib.util;

import com.baidu.adp.lib.cache.BdCache;
import com.baidu.adp.lib.cache.KeyValueCache;

import java.util.ArrayList;
import java.util.List;

public class CacheUtils {
    /** The cache's live entries, newest first; empty for a null cache. */
    @SuppressWarnings("unchecked")
    public static <T> List<BdCache.Entry<T>> getEntries(BdCache<T> cache) {
        List<BdCache.Entry<T>> entries = new ArrayList<>();
        if (cache != null) {
            for (KeyValueCache.CacheItem<T> item : cache.getAll()) {
                // The cast holds only when the cache's items are BdCache.Entry instances;
                // otherwise it throws ClassCastException here.
                entries.add((BdCache.Entry<T>) item);
            }
        }
        return entries;
    }
}

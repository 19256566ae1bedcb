/*
 * Stores level-info bytes by string key in a named byte cache obtained from CacheManager. Entries
 * are written with a seven-day lifetime.
 */
package com.baidu.tieba.forumMember.tbtitle.model.cache;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.cache.CacheManager;

public class LevelInfoCache {
    private KeyValueCache<byte[]> cache;
    // seven days in milliseconds
    private final long expireTime = 604800000;

    public LevelInfoCache() {
        initCache();
    }

    private void initCache() {
        // Also called from writeCache, so a cache that was missing at construction is fetched
        // again before writing.
        if (this.cache == null) {
            this.cache = CacheManager.getInstance().getByteCache("tb.tbtiel_level_info");
        }
    }

    public byte[] readCache(String strKey) {
        KeyValueCache.CacheItem<byte[]> item = null;
        // A null key or a missing cache yields null, as does an entry without a value.
        if (this.cache != null && strKey != null) {
            item = this.cache.getItem(strKey);
        }
        if (item == null || item.value == null) {
            return null;
        }
        byte[] data = item.value;
        return data;
    }

    public void writeCache(String strKey, byte[] data) {
        // Keys that StringUtils.isNull rejects are skipped, and nothing is written for them.
        if (!StringUtils.isNull(strKey)) {
            initCache();
            // The lifetime equals expireTime: 7 × 24 × 3600 × 1000 = 604800000 ms.
            this.cache.put(strKey, data, 604800000L);
        }
    }
}

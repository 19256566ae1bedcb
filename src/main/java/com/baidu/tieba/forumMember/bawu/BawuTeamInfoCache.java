/*
 * Reads and writes raw team-info bytes in the named byte store "tb.bawu_team_info", keyed by
 * string.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.lib.cache.CacheStore;
import com.baidu.adp.lib.util.StringUtils;

public class BawuTeamInfoCache {
    private CacheStore<byte[]> cache = null;
    private final long cacheExpireMillis = 604800000;

    public BawuTeamInfoCache() {
        ensureCache();
    }

    public void ensureCache() {
        if (this.cache == null) {
            this.cache = com.baidu.tbadk.core.cache.CacheManager.getInstance().getByteStore("tb.bawu_team_info");
        }
    }

    /**
     * Returns null when the store is missing, the key is null, no entry exists, or the entry holds
     * no value.
     */
    public byte[] readBytes(String key) {
        CacheStore.Entry cacheContainer;
        byte[] ret = null;
        if (this.cache == null || key == null) {
            cacheContainer = null;
        } else {
            cacheContainer = this.cache.getEntry(key);
        }
        if (cacheContainer != null && cacheContainer.value != null) {
            ret = (byte[]) cacheContainer.value;
        }
        return ret;
    }

    public void saveBytes(String key, byte[] value) {
        // Keys rejected by StringUtils.isNull are skipped without writing.
        if (!StringUtils.isNull(key)) {
            // Fetches the store again in case the constructor got none.
            ensureCache();
            // Entries expire after 604800000 ms, which is 7 × 24 × 3600 × 1000, or seven days.
            this.cache.put(key, value, 604800000L);
        }
    }
}

package com.baidu.tieba.togetherhiMain.frs;

import com.baidu.tbadk.core.cache.CacheManager;

/**
 * The first page of each forum's togetherhi threads, kept as the reply's bytes in the cache
 * "tb.frs_togetherhi" under the forum's name and id.
 */
public class FrsPageCache {
    private static final String CACHE_NAME = "tb.frs_togetherhi";

    /** The cache key of a forum, as FrsThRequestCacheMessage carries it. */
    public static String key(String forumName, String forumId) {
        // Name and id joined by an underscore: forum "abc" with id "123" gives "abc_123".
        return forumName + "_" + forumId;
    }

    public void save(String forumName, String forumId, byte[] data) {
        // A later save for the same forum replaces the earlier page.
        CacheManager.getInstance().getByteCache(CACHE_NAME).put(key(forumName, forumId), data);
    }

    /** The stored reply under the key, or null. */
    public byte[] get(String key) {
        return CacheManager.getInstance().getByteCache(CACHE_NAME).get(key);
    }
}

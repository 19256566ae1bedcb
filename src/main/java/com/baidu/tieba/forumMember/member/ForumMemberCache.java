package com.baidu.tieba.forumMember.member;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheManager;

/**
 * The member tab's last reply for each forum (a GetMemberInfoResIdl), by forum name.
 */
public class ForumMemberCache {
    public static final String CACHE_NAME = "tb.forum_member_info";

    /** The cached bytes, or null when there are none. */
    public byte[] readCache(String forumName) {
        // A null name returns null without opening the cache.
        if (forumName == null) {
            return null;
        }
        // The cache is looked up by CACHE_NAME on every read.
        KeyValueCache<byte[]> cache = CacheManager.getInstance().getByteCache(CACHE_NAME);
        return cache.get(forumName);
    }
}

/*
 * Keeps two search histories, each in its own string cache from CacheManager: forum names and
 * searched words. Saving stores the text as a cache key with a null value. Reading lists each
 * item's key in the order getAll returns the items.
 */
package com.baidu.tieba.tbadkCore.util;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheManager;

import java.util.ArrayList;

/**
 * The search histories: forum names entered from the search screen and searched words, each kept
 * in its own cache, newest first.
 */
public class SearchListUtil {
    private static final String FORUM_NAMES = "tb.search_forum_history";
    private static final String WORDS = "tb.search_word_history";

    public static ArrayList<String> getForumNameList() {
        return getList(FORUM_NAMES);
    }

    public static ArrayList<String> getWordList() {
        return getList(WORDS);
    }

    public static void saveForumName(String forumName) {
        // The history is read back from keys only, so the stored value is null.
        CacheManager.getInstance().getStringCache(FORUM_NAMES).put(forumName, null);
    }

    public static void saveWord(String word) {
        CacheManager.getInstance().getStringCache(WORDS).put(word, null);
    }

    private static ArrayList<String> getList(String cacheName) {
        ArrayList<String> list = new ArrayList<>();
        // A new list is built on each call, so callers can change it without touching the cache.
        // An empty cache gives an empty list.
        for (KeyValueCache.CacheItem<String> item : CacheManager.getInstance().getStringCache(cacheName).getAll()) {
            list.add(item.key);
        }
        return list;
    }
}

/*
 * Lists the keyword history by taking every key of a shared string cache, into which
 * PostSearchTaskTwo writes each keyword as both key and value.
 */
package com.baidu.tieba.postsearch;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheManager;

import java.util.ArrayList;

/**
 * Reads the post search history (task 2009003): the keywords searched, newest first.
 */
public class PostSearchTaskOne implements CustomMessageTask.CustomRunnable<Object> {
    /**
     * Shared with PostSearchTaskTwo, which writes to this cache.
     */
    static final String HISTORY_CACHE = "tb.post_search_history";

    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> message) {
        ArrayList<String> keywords = new ArrayList<>();
        for (KeyValueCache.CacheItem<String> item : CacheManager.getInstance().getStringCache(HISTORY_CACHE).getAll()) {
            keywords.add(item.key);
        }
        // The reply carries a new list, never null, under the same command number as the task.
        return new CustomResponsedMessage<>(2009003, keywords);
    }
}

package com.baidu.tieba.postsearch;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.cache.CacheManager;

/**
 * Saves a searched keyword to the post search history (task 2009004); searching it again moves
 * it to the top.
 */
public class PostSearchTaskTwo implements CustomMessageTask.CustomRunnable<String> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<String> message) {
        // Null or empty keywords are not stored. The keyword is the key, so each keyword is kept
        // only once.
        if (message != null && message.getData() != null && message.getData().length() > 0) {
            CacheManager.getInstance().getStringCache(PostSearchTaskOne.HISTORY_CACHE).put(message.getData(), message.getData());
        }
        // There is nothing to answer.
        return null;
    }
}

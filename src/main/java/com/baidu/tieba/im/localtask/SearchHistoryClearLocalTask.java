/*
 * Empties the whole group search history cache and answers with command 2001206.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.message.RequestSearchGroupsLocalMessage;
import com.baidu.tieba.im.message.ResponseSearchGroupLocalMessage;

public class SearchHistoryClearLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
        if (customMessage == null || !(customMessage instanceof RequestSearchGroupsLocalMessage)) {
            return null;
        }
        // Nothing in the request is read beyond its type, so every valid request clears every
        // stored entry.
        CacheManager.getInstance().clearCache("tb.im_group_search_history");
        return new ResponseSearchGroupLocalMessage(2001206);
    }
}

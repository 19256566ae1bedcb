/*
 * Loads the group search history stored by the add task and emptied by the clear task. The whole
 * string cache is converted to a list with CacheUtil.toList and attached to the response.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.util.CacheUtil;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.message.RequestSearchGroupsLocalMessage;
import com.baidu.tieba.im.message.ResponseSearchGroupLocalMessage;

import java.util.List;

public class SearchHistoryLoadLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    public CustomResponsedMessage<?> run(CustomMessage<Object> msg) {
        if (msg == null || !(msg instanceof RequestSearchGroupsLocalMessage)) {
            // Only a wrong request type returns null. Otherwise a response is returned whatever
            // the cache holds.
            return null;
        }
        List listCache = CacheUtil.toList(CacheManager.getInstance().getStringCache("tb.im_group_search_history"));
        ResponseSearchGroupLocalMessage localMessage = new ResponseSearchGroupLocalMessage();
        localMessage.setCacheList(listCache);
        return localMessage;
    }
}

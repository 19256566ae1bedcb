/*
 * Adds a group id to the group search history in the string cache "tb.im_group_search_history" and
 * acknowledges with command 2001207.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.message.RequestSearchGroupsLocalMessage;
import com.baidu.tieba.im.message.ResponseSearchGroupLocalMessage;

public class SearchHistoryAddLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    public CustomResponsedMessage<?> run(CustomMessage<Object> msg) {
        if (msg == null || !(msg instanceof RequestSearchGroupsLocalMessage)) {
            return null;
        }
        long gid = ((RequestSearchGroupsLocalMessage) msg).getGroupId();
        ResponseSearchGroupLocalMessage responseMsg = new ResponseSearchGroupLocalMessage(2001207);
        // The response carries the request, error 0 and the group id, so the caller can tell which
        // group was recorded.
        responseMsg.setOrginalMessage(msg);
        responseMsg.setError(0);
        responseMsg.setGid(gid);
        // The id is used as both key and value, so group 123 is stored as "123" to "123", and
        // adding the same group again writes to the same key.
        String key = gid + "";
        KeyValueCache cacheSocial = CacheManager.getInstance().getStringCache("tb.im_group_search_history");
        cacheSocial.put(key, key);
        return responseMsg;
    }
}

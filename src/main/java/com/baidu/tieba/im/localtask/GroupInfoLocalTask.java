/*
 * Reads cached group info for the current account and group id and decodes it as command 2001102.
 * It shares the "tb.im_groupactivity" byte cache with the group activity task but uses a
 * "group_info" key prefix. Every failure returns a response with error -18, never null.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.message.RequestGroupInfoLocalMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoLocalMessage;

public class GroupInfoLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    public CustomResponsedMessage<?> run(CustomMessage<Object> msg) {
        if (msg == null || !(msg instanceof RequestGroupInfoLocalMessage)) {
            return createErrorResponse();
        }
        RequestGroupInfoLocalMessage requestGroupInfoLocalMessage = (RequestGroupInfoLocalMessage) msg;
        byte[] data = null;
        // The key is "group_info", then the account id (empty with no account), then the group id.
        // For example, account 7 and group 30 give "group_info730".
        String cacheKey = "group_info" + (TbadkApplication.getCurrentAccountObj() != null ? TbadkApplication.getCurrentAccountObj().getID() : "") + requestGroupInfoLocalMessage.getGroupId();
        KeyValueCache cache = CacheManager.getInstance().getByteCache("tb.im_groupactivity");
        // A null cache is treated the same as a missing entry.
        if (cache != null) {
            data = (byte[]) cache.get(cacheKey);
        }
        if (data != null) {
            ResponseGroupInfoLocalMessage localMessage = new ResponseGroupInfoLocalMessage();
            try {
                localMessage.decodeInBackGround(2001102, data);
                return localMessage;
            } catch (Exception e) {
                // A decode failure is only logged and then falls through to the error response
                // below.
                e.printStackTrace();
            }
        }
        return createErrorResponse();
    }

    private CustomResponsedMessage<?> createErrorResponse() {
        ResponseGroupInfoLocalMessage localMessage = new ResponseGroupInfoLocalMessage();
        localMessage.setError(-18);
        return localMessage;
    }
}

/*
 * Loads a group's activity data from the byte cache "tb.im_groupactivity" and decodes it as
 * command 2001123. A wrong request type, a missing entry or a decode failure each produce a
 * response carrying error -18 instead of null.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.message.RequestGetGroupActivityLocalMessage;
import com.baidu.tieba.im.message.ResponseGetGroupActivityLocalMessage;

public class GroupActivityLocalTask implements CustomMessageTask.CustomRunnable<Integer> {
    /**
     * Every failure path returns a fresh response with error -18, so callers always get a message
     * of this type.
     */
    private ResponseGetGroupActivityLocalMessage createErrorResponse() {
        ResponseGetGroupActivityLocalMessage localMessage = new ResponseGetGroupActivityLocalMessage();
        localMessage.setError(-18);
        return localMessage;
    }

    public CustomResponsedMessage<?> run(CustomMessage<Integer> msg) {
        if (msg == null || !(msg instanceof RequestGetGroupActivityLocalMessage)) {
            return createErrorResponse();
        }
        RequestGetGroupActivityLocalMessage requestGetGroupActivityLocalMessage = (RequestGetGroupActivityLocalMessage) msg;
        ResponseGetGroupActivityLocalMessage localMessage = new ResponseGetGroupActivityLocalMessage();
        // The key is "group_activity", then the current account id (empty with no account), then
        // the request data. For example, account 7 and data 5 give "group_activity75".
        byte[] data = (byte[]) CacheManager.getInstance().getByteCache("tb.im_groupactivity").get("group_activity" + (TbadkApplication.getCurrentAccountObj() != null ? TbadkApplication.getCurrentAccountObj().getID() : "") + String.valueOf(requestGetGroupActivityLocalMessage.getData()));
        if (data != null) {
            try {
                // Decoding runs on the calling thread. Any exception is logged and turned into the
                // -18 response, not rethrown.
                localMessage.decodeInBackGround(2001123, data);
                return localMessage;
            } catch (Exception e) {
                e.printStackTrace();
                return createErrorResponse();
            }
        }
        return createErrorResponse();
    }
}

/*
 * Background step of a cache read: it loads the bytes saved under the request's cache key and
 * decodes them into a response tagged with command 2003005, the same id the model's cache listener
 * is registered on.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;

public class BawuTeamCacheReadTask implements CustomMessageTask.CustomRunnable<Object> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
        BawuTeamReadCacheResponseMessage responseMessage = null;
        // Any other message type gets a null response.
        if (customMessage != null && (customMessage instanceof BawuTeamInfoReadCacheRequestMessage)) {
            BawuTeamInfoReadCacheRequestMessage requestMessage = (BawuTeamInfoReadCacheRequestMessage) customMessage;
            byte[] data = new BawuTeamInfoCache().readBytes(requestMessage.getCacheKey());
            responseMessage = new BawuTeamReadCacheResponseMessage();
            try {
                // A decode failure is only printed, and the response is still returned.
                responseMessage.decodeInBackGround(2003005, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return responseMessage;
    }
}

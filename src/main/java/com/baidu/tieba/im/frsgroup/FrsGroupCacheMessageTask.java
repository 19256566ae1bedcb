/*
 * Serves 2001210 from the byte cache that FrsGroupSocketResponseMessage fills. It looks up the raw
 * reply kept under the account, forum name and kind, and decodes it with the same code a live
 * reply uses.
 */
package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.cache.CacheManager;

/** Reads the kept first page of a forum's groups of one kind (2001210). */
public class FrsGroupCacheMessageTask implements CustomMessageTask.CustomRunnable<Object> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> message) {
        if (!(message instanceof FrsGroupReadCacheRequestMessage)) {
            // Any other message gets no response.
            return null;
        }
        FrsGroupReadCacheRequestMessage request = (FrsGroupReadCacheRequestMessage) message;
        FrsGroupReadCacheResponseMessage response = new FrsGroupReadCacheResponseMessage();
        byte[] bytes = CacheManager.getInstance().getByteCache(FrsGroupSocketResponseMessage.CACHE_NAME)
                .get(FrsGroupSocketResponseMessage.cacheKey(request.getForumName(), request.getType()));
        // When nothing is kept, the response is empty and carries no error.
        if (bytes != null) {
            try {
                response.decodeInBackGround(2001210, bytes);
            } catch (Exception e) {
                // A kept body that does not decode is reported as error -18 and no exception is
                // thrown.
                response.setError(-18);
            }
        }
        return response;
    }
}

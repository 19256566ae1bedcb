/*
 * Serves a cache-read request. It reads the bytes stored under the request's key from a new
 * LevelInfoCache and decodes them into a read-cache reply. The reply carries command id 2003007,
 * the same id the model's cache listener registers for.
 */
package com.baidu.tieba.forumMember.tbtitle.model.cache;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tieba.forumMember.tbtitle.model.req.GetLevelInfoReadCacheRequestMessage;

public class LevelInfoCacheTask implements CustomMessageTask.CustomRunnable<Object> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
        GetLevelInfoReadCacheResponsedMessage readCacheResponsedMessage;
        // Null requests and other request types produce no reply at all.
        if (customMessage != null && (customMessage instanceof GetLevelInfoReadCacheRequestMessage)) {
            GetLevelInfoReadCacheRequestMessage cacheMessage = (GetLevelInfoReadCacheRequestMessage) customMessage;
            byte[] data = new LevelInfoCache().readCache(cacheMessage.getCacheKey());
            GetLevelInfoReadCacheResponsedMessage readCacheResponsedMessage2 = new GetLevelInfoReadCacheResponsedMessage();
            try {
                // If decoding throws, the same reply object is still returned. Its result stays
                // null, so the listener still receives an answer with no data.
                readCacheResponsedMessage2.decodeInBackGround(2003007, data);
                readCacheResponsedMessage = readCacheResponsedMessage2;
            } catch (Exception e) {
                e.printStackTrace();
                return readCacheResponsedMessage2;
            }
        } else {
            readCacheResponsedMessage = null;
        }
        return readCacheResponsedMessage;
    }
}

/*
 * Answers a local request for one kind of hot live list from the app's byte cache. The request's
 * type picks the key under ResponseHotLiveListMessage.CACHE_NAME, and any bytes kept there are
 * decoded into the reply as command 2001214. A reply is always returned, empty when there is
 * nothing to read.
 */
package com.baidu.tieba.im.d.a;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.live.message.RequestHotLiveListLocalMessage;
import com.baidu.tbadk.live.message.ResponseHotLiveListLocalMessage;
import com.baidu.tbadk.live.message.ResponseHotLiveListMessage;

/** The task of 2001214: the kept first page of the hot live groups of a kind, or none. */
public class HotLiveListLocalTask implements CustomMessageTask.CustomRunnable<Integer> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Integer> message) {
        ResponseHotLiveListLocalMessage response = new ResponseHotLiveListLocalMessage();
        // A message of any other class gets the empty reply, with no error set.
        if (message instanceof RequestHotLiveListLocalMessage) {
            byte[] data = CacheManager.getInstance().getByteCache(ResponseHotLiveListMessage.CACHE_NAME)
                    .get(ResponseHotLiveListMessage.cacheKey(((RequestHotLiveListLocalMessage) message).getType()));
            // A cache miss is not an error; the reply simply carries no list.
            if (data != null) {
                try {
                    response.decodeInBackGround(2001214, data);
                } catch (Exception e) {
                    // Bytes that fail to decode leave the reply marked with error -18 instead of
                    // throwing to the caller.
                    response.setError(-18);
                }
            }
        }
        return response;
    }
}

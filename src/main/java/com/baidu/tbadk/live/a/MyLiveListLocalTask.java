/*
 * Answers a local request for one kind of the user's live list from the app's byte cache, without
 * the network. It always returns a reply: empty when the message is of another class or nothing is
 * kept, and decoded as command 2001165 when bytes are found.
 */
package com.baidu.tbadk.live.a;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.live.message.RequestMyLiveListLocalMessage;
import com.baidu.tbadk.live.message.ResponseHotLiveListMessage;
import com.baidu.tbadk.live.message.ResponseMyLiveListLocalMessage;
import com.baidu.tbadk.live.message.ResponseMyLiveListMessage;

/** The task of 2001165: the kept first page of the user's live groups or marks of a kind, or none. */
public class MyLiveListLocalTask implements CustomMessageTask.CustomRunnable<Integer> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Integer> message) {
        ResponseMyLiveListLocalMessage response = new ResponseMyLiveListLocalMessage();
        if (message instanceof RequestMyLiveListLocalMessage) {
            // The cache is the one named by ResponseHotLiveListMessage.CACHE_NAME; the key comes
            // from ResponseMyLiveListMessage.cacheKey with the request's type.
            byte[] data = CacheManager.getInstance().getByteCache(ResponseHotLiveListMessage.CACHE_NAME)
                    .get(ResponseMyLiveListMessage.cacheKey(((RequestMyLiveListLocalMessage) message).getType()));
            if (data != null) {
                try {
                    response.decodeInBackGround(2001165, data);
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

/*
 * Records or clears the current account's person-search history in the cache that
 * SearchPersonHistoryReadTask reads. A clear request deletes the whole cache. Otherwise the
 * request's String data is stored as a key with a null value, so the history lives entirely in the
 * keys.
 */
package com.baidu.tieba.mainentrance;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.cache.BdCache;
import com.baidu.adp.lib.cache.BdCacheService;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.TbCacheManager;

public class SearchPersonHistoryWriteTask implements CustomMessageTask.CustomRunnable<Object> {
    private static final String CACHE_KEY = "tb.searchperson_history";

    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {

        if (customMessage == null || !(customMessage instanceof RequestSearchPersonHistoryWriteMessage)) {
            return null;
        }

        RequestSearchPersonHistoryWriteMessage requestMsg = (RequestSearchPersonHistoryWriteMessage) customMessage;

        String account = TbadkCoreApplication.getCurrentAccount();
        if (account == null) {
            account = "";
        }
        BdCache cache = TbCacheManager.getInstance().getCache(CACHE_KEY, account);

        if (requestMsg.isClear()) {
            BdCacheService.getInstance().deleteCache(cache);
        } else {
            Object data = requestMsg.getData();
            // Missing or non-String data returns null, so no write response is produced and
            // nothing is stored.
            if (data == null || !(data instanceof String)) {
                return null;
            }

            String item = (String) data;
            cache.put(item, null);
        }
        // The same empty response is returned after either a clear or a put.
        ResponseSearchPersonHistoryWriteMessage response = new ResponseSearchPersonHistoryWriteMessage();

        return response;
    }
}

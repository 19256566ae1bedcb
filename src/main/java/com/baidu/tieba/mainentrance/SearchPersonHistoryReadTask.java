/*
 * Loads the current account's person-search history from the per-account cache named by CACHE_KEY
 * and returns its non-empty keys in a ResponseSearchPersonHistoryReadMessage. It runs as a custom
 * message task and reads the same cache that SearchPersonHistoryWriteTask fills, where each query
 * is a key with a null value.
 */
package com.baidu.tieba.mainentrance;

import android.text.TextUtils;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.cache.BdCache;
import com.baidu.adp.lib.util.CacheUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.TbCacheManager;

import java.util.LinkedList;
import java.util.List;

public class SearchPersonHistoryReadTask implements CustomMessageTask.CustomRunnable<Object> {

    private static final String CACHE_KEY = "tb.searchperson_history";

    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
        // Any message other than the read request gets no response.
        if (customMessage == null || !(customMessage instanceof RequestSearchPersonHistoryReadMessage)) {
            return null;
        }

        String account = TbadkCoreApplication.getCurrentAccount();
        // A null account is replaced so that getCache always receives a non-null account name.
        if (account == null) {
            account = "";
        }
        BdCache cache = TbCacheManager.getInstance().getCache(CACHE_KEY, account);

        List<BdCache.Entry<String>> rawEntries = CacheUtils.getEntries(cache);
        List<String> usageHistories = extractKeys(rawEntries);

        ResponseSearchPersonHistoryReadMessage responseMessage = new ResponseSearchPersonHistoryReadMessage();
        responseMessage.datas.addAll(usageHistories);
        return responseMessage;
    }

    /**
     * Keeps the entries' order and skips null or empty keys; a null list gives an empty list,
     * never null.
     */
    public static final List<String> extractKeys(List<BdCache.Entry<String>> entries) {
        List<String> keys = new LinkedList<String>();
        if (entries != null) {
            for (BdCache.Entry<String> entry : entries) {
                final String key = entry.key;
                if (!TextUtils.isEmpty(key)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

}

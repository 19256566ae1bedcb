package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.memberCenter.index.data.MemberCenterData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member center last shown to each account, kept as its JSON in the cache "tb.member_center".
 */
class MemberCenterCache {
    private static final String CACHE_NAME = "tb.member_center";

    private static String key() {
        String account = TbadkCoreApplication.getCurrentAccount();
        // Without an account, the entry is kept under a single shared key.
        return account == null ? "" : account;
    }

    /** The cached data of the current account, or null. */
    static MemberCenterData read() {
        // No entry for this key gives null.
        String json = CacheManager.getInstance().getStringCache(CACHE_NAME).get(key());
        if (json == null) {
            return null;
        }
        try {
            MemberCenterData data = new MemberCenterData();
            data.parseJson(new JSONObject(json));
            return data;
        } catch (JSONException e) {
            BdLog.detailException(e);
            return null;
        }
    }

    static void save(MemberCenterData data) {
        try {
            // If serializing fails, it is logged and the old entry is left as it was.
            CacheManager.getInstance().getStringCache(CACHE_NAME).put(key(), data.toJson().toString());
        } catch (JSONException e) {
            BdLog.detailException(e);
        }
    }

    /** Counts a task's score in the cached data and hands the result to the member center. */
    static void onTaskScore(int taskId, int scores, boolean finished) {
        MemberCenterData data = read();
        // With nothing cached there is nothing to add the score to, and no response is sent.
        if (data == null) {
            return;
        }
        data.addTaskScore(taskId, scores, finished);
        // Saved before dispatch, so anything reading the cache afterwards sees the new score.
        save(data);
        GetMemberCacheResponse response = new GetMemberCacheResponse();
        response.setMemberCenterData(data);
        com.baidu.adp.framework.MessageManager.getInstance().dispatchResponsedMessage(response);
    }
}

/*
 * Sends level-info requests for a forum through the activity's message bus, either to the network
 * or to the local cache. Both replies reach one callback. The isFromNetwork flag tells the caller
 * which path produced the data. The constructor stores the callback and then registers the cache
 * listener and the HTTP/socket listener on the activity. Because of this, replies can arrive only
 * after construction has finished.
 */
package com.baidu.tieba.forumMember.tbtitle.model;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpSocketMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.forumMember.tbtitle.model.req.GetLevelInfoReadCacheRequestMessage;
import com.baidu.tieba.forumMember.tbtitle.model.req.GetLevelInfoRequestMessage;

import tbclient.GetLevelInfo.DataRes;

public class LevelInfoModel<T> {
    LevelInfoCallback callback;
    private HttpSocketMessageListener httpListener = new LevelInfoResponseListener(this, 1001710, 301005);
    private CustomMessageListener cacheListener = new LevelInfoCacheListener(this, 2003007);
    private BaseActivity<T> activity;

    public LevelInfoModel(LevelInfoCallback callback, BaseActivity<T> activity) {
        // Set before the listeners are registered, because both listeners read this field whenever
        // a reply arrives.
        this.callback = callback;
        this.activity = activity;
        registerListeners();
    }

    public void requestLevelInfo(int forumId) {
        GetLevelInfoRequestMessage requestMessage = new GetLevelInfoRequestMessage();
        requestMessage.setForumId(forumId);
        this.activity.sendMessage(requestMessage);
    }

    public void requestLevelInfoFromCache(int forumId) {
        GetLevelInfoReadCacheRequestMessage cacheMessage = new GetLevelInfoReadCacheRequestMessage();
        // The cache key is the forum id written as decimal text. For example, forum 42 is looked
        // up under "42".
        cacheMessage.setCacheKey("" + forumId);
        this.activity.sendMessage(cacheMessage);
    }

    private void registerListeners() {
        // The cast selects the MessageListener overload of registerListener for the custom-message
        // listener.
        this.activity.registerListener((MessageListener) this.cacheListener);
        this.activity.registerListener(this.httpListener);
    }

    public interface LevelInfoCallback {
        void onResult(DataRes dataRes, boolean isFromNetwork, int errorCode, String errorMessage);
    }
}

package com.baidu.tieba.friendFeed.model;

import android.os.Bundle;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.task.TbSocketMessageTask;
import com.baidu.tieba.friendFeed.FriendFeedActivity;
import com.baidu.tieba.friendFeed.data.FriendFeedData;
import com.baidu.tieba.friendFeed.message.RequestFriendFeedMessage;
import com.baidu.tieba.friendFeed.message.ResponseFriendFeedLocalMessage;
import com.baidu.tieba.friendFeed.message.ResponseFriendFeedMessage;
import com.squareup.wire.Wire;

import tbclient.GetFriendFeed.GetFriendFeedResIdl;

/**
 * Loads the friend feed page by page (socket 303003), each page after the timeline of the last
 * thread shown, and the first page as last kept (2001172, cache "tb.friendfeed" by account)
 * until the cached page has been shown.
 */
public class FriendFeedModel {
    private final FriendFeedActivity activity;
    private BdUniqueId uniqueId;
    /**
     * Saved and restored with the page through saveInstance and initWithBundle.
     */
    private String timeline;
    private boolean useCache;

    static {
        // Runs once, when the class is first used, so every model shares these two tasks.
        TbSocketMessageTask task = new TbSocketMessageTask(RequestFriendFeedMessage.CMD);
        task.setResponsedClass(ResponseFriendFeedMessage.class);
        MessageManager.getInstance().registerTask(task);
        // Read at once, so the kept page is shown before any page from the server.
        CustomMessageTask cacheTask = new CustomMessageTask(ResponseFriendFeedLocalMessage.CMD,
                (CustomMessageTask.CustomRunnable<Object>) message -> new ResponseFriendFeedLocalMessage(loadCache()));
        cacheTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(cacheTask);
    }

    public FriendFeedModel(FriendFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * One byte cache for all accounts, with entries keyed by account.
     */
    private static KeyValueCache<byte[]> cache() {
        return CacheManager.getInstance().getByteCache("tb.friendfeed");
    }

    private static String account() {
        String account = TbadkCoreApplication.getCurrentAccount();
        // With no account, all signed-out use shares one entry.
        return account == null ? "" : account;
    }

    /** Keeps the reply bytes of a first page. */
    public static void saveCache(byte[] data) {
        cache().put(account(), data);
    }

    /**
     * Null when nothing is kept for the account or the bytes fail to parse. A bad entry is not
     * removed, so it is read and rejected again on the next call.
     */
    static FriendFeedData loadCache() {
        byte[] data = cache().get(account());
        if (data == null) {
            return null;
        }
        try {
            FriendFeedData feed = new FriendFeedData();
            feed.parserProtobuf(new Wire(new Class[0]).parseFrom(data, GetFriendFeedResIdl.class).data);
            return feed;
        } catch (Exception e) {
            return null;
        }
    }

    public void setUniqueId(BdUniqueId uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void initWithBundle(Bundle bundle) {
        // The bundle must not be null. A bundle without these keys gives a null timeline and
        // useCache false.
        this.timeline = bundle.getString("timeline");
        this.useCache = bundle.getBoolean("use_cache");
    }

    public void saveInstance(Bundle bundle) {
        bundle.putString("timeline", this.timeline);
        bundle.putBoolean("use_cache", this.useCache);
    }

    /** Registers a listener that goes away with the page. */
    public void registerListener(MessageListener<?> listener) {
        // The tag is taken when the listener is registered, so setUniqueId must be called before
        // this.
        listener.setTag(this.uniqueId);
        this.activity.registerListener(listener);
    }

    public String getTimeline() {
        return this.timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public boolean isUseCache() {
        return this.useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** Loads the first page; until a cached page was shown, the cached one is asked for too. */
    public void refresh(int rn, String timeline) {
        // The cache request goes out before the server request.
        if (!this.useCache) {
            // The message carries no data. The task ignores it and reads the entry of the current
            // account.
            this.activity.sendMessage(new CustomMessage<>(ResponseFriendFeedLocalMessage.CMD, (Object) null));
        }
        // The timeline is passed as given. A null or empty one makes the reply a first page, which
        // also replaces the cache.
        this.activity.sendMessage(new RequestFriendFeedMessage(rn, timeline));
    }

    public void loadMore(int rn, String timeline) {
        // Never asks for the cache. A non-empty timeline also keeps the reply out of the cache.
        this.activity.sendMessage(new RequestFriendFeedMessage(rn, timeline));
    }
}

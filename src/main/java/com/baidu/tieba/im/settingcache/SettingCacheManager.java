package com.baidu.tieba.im.settingcache;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.cache.BdCache;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.util.UiDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Per account and forum settings, kept in the app's caches: whether the account likes the forum,
 * which is whether it takes the forum's messages.
 */
public class SettingCacheManager {
    public static final String CACHE_NAME = "tb.forum_setting";
    private static final SettingCacheManager INSTANCE = new SettingCacheManager();

    public static SettingCacheManager getInstance() {
        return INSTANCE;
    }

    /** The cache the settings are kept in. */
    protected String getCacheName() {
        return CACHE_NAME;
    }

    private BdCache<String> cache() {
        return CacheManager.getInstance().getStringCache(getCacheName());
    }

    /** Stores the like state under "account@forumId". */
    public void saveLikeState(String account, String forumId, boolean isLike) {
        BdCache<String> cache = cache();
        // Stored as the text "true" or "false"; account "a" and forum "12" give the key "a@12".
        cache.put(account + "@" + forumId, String.valueOf(isLike));
    }

    /** Stores the setting under "account@id". */
    public void updateSetting(String account, String id, boolean value) {
        // The same stored value as the like state; only the cache name tells the settings apart.
        saveLikeState(account, id, value);
    }

    /** Stores the setting, then tells the callback (may be null) on the main thread. */
    public void updateSetting(String account, String id, boolean value, UiDataCallback<Boolean> callback) {
        // The write runs off the main thread, and onPostExecute runs on it.
        new BdAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                updateSetting(account, id, value);
                return value;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (callback != null) {
                    callback.onReturnDataInUI(result);
                }
            }
        }.execute();
    }

    /** The setting stored for the account and id; false when none is. */
    public boolean getSetting(String account, String id) {
        // Anything but "true", including no entry, reads as false.
        return "true".equals(cache().get(account + "@" + id));
    }

    /** The setting stored for the account and id; the default when none is. */
    public boolean getSetting(String account, String id, boolean defaultValue) {
        String value = cache().get(account + "@" + id);
        // An entry that is present but not "true" reads as false, not as the default.
        return value == null ? defaultValue : "true".equals(value);
    }

    /** Reads the setting off the main thread and hands it to the callback on it. */
    public void querySetting(String account, String id, UiDataCallback<Boolean> callback) {
        new BdAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return getSetting(account, id);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Unlike in updateSetting, the callback must not be null here.
                callback.onReturnDataInUI(result);
            }
        }.execute();
    }

    /** The ids whose setting is on for the account. */
    public List<String> getOnIds(String account) {
        List<String> ids = new ArrayList<>();
        String prefix = account + "@";
        // Scans every entry in the cache, for all accounts.
        for (KeyValueCache.CacheItem<String> item : cache().getAll()) {
            // The prefix ends in "@", so account "a" does not pick up the keys of account "ab".
            if (item.key.startsWith(prefix) && "true".equals(item.value)) {
                // The key "a@12" gives the id "12".
                ids.add(item.key.substring(prefix.length()));
            }
        }
        return ids;
    }
}

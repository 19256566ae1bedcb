/*
 * Background task that stores the forum's like state in the settings cache for the current
 * account.
 */
package com.baidu.tieba.im.forum.detail;

import android.text.TextUtils;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

class ForumSwitchTask extends BdAsyncTask<Void, Void, Void> {
    final ForumDetailActivity activity;
    private final boolean isLike;

    ForumSwitchTask(ForumDetailActivity activity, boolean isLike) {
        this.activity = activity;
        this.isLike = isLike;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Nothing is written when the activity has no forum id yet.
        if (!TextUtils.isEmpty(this.activity.mForumId)) {
            // The activity's forum id and the isLike flag fixed at construction form the key and
            // value written to the cache.
            SettingCacheManager.getInstance().updateSetting(TbadkApplication.getCurrentAccount(), String.valueOf(this.activity.mForumId), this.isLike);
        }
        return null;
    }
}

/*
 * Writes the current account's like state for one forum off the main thread.
 */
package com.baidu.tieba.forumMember.tbtitle;

import android.text.TextUtils;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

class SettingCacheTask extends BdAsyncTask<Void, Void, Void> {
    final TbTitleActivity activity;
    private final String forumId;
    private final boolean isLike;

    SettingCacheTask(TbTitleActivity tbTitleActivity, String str, boolean z) {
        this.activity = tbTitleActivity;
        this.forumId = str;
        this.isLike = z;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        // A null or empty forum id skips the write. The task finishes with no result either way.
        if (!TextUtils.isEmpty(this.forumId)) {
            SettingCacheManager.getInstance().saveLikeState(TbadkCoreApplication.getCurrentAccount(), String.valueOf(this.forumId), this.isLike);
            return null;
        }
        return null;
    }
}

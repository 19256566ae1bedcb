/*
 * Receives level-info results for the title activity and updates its title view. When the boolean
 * flag is set and the result is a failure, it does not touch the view and asks the model for the
 * cached copy instead. When the flag is clear, a failure ends loading and shows the refresh view
 * with the given message.
 */
package com.baidu.tieba.forumMember.tbtitle;

import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tieba.forumMember.tbtitle.model.LevelInfoModel;

import tbclient.GetLevelInfo.DataRes;

class LevelInfoCallbackImpl implements LevelInfoModel.LevelInfoCallback {
    final TbTitleActivity activity;

    LevelInfoCallbackImpl(TbTitleActivity tbTitleActivity) {
        this.activity = tbTitleActivity;
    }

    @Override
    public void onResult(DataRes dataRes, boolean z, int i, String str) {
        if (z) {
            // A nonzero code or a null body counts as failure. The forum id is parsed to an int,
            // and an unparsable id becomes 0.
            if (i != 0 || dataRes == null) {
                this.activity.levelInfoModel.requestLevelInfoFromCache(NumberConverter.toInt(this.activity.mForumId, 0));
                return;
            }
            this.activity.titleView.hideLoading();
            this.activity.titleView.hideNetRefresh();
            this.activity.titleView.setUserData(dataRes);
            // Both success paths apply the same four steps. The user data is set before the level
            // list.
            this.activity.titleView.setLevelList(dataRes.level_info);
        } else if (i == 0 && dataRes != null) {
            this.activity.titleView.hideLoading();
            this.activity.titleView.hideNetRefresh();
            this.activity.titleView.setUserData(dataRes);
            this.activity.titleView.setLevelList(dataRes.level_info);
        } else {
            this.activity.titleView.hideLoading();
            this.activity.titleView.showNetRefresh(str);
        }
    }
}

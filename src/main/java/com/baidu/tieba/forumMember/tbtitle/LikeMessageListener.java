/*
 * Handles the outcome of a like request. On success it updates local like state, persists the
 * setting, hides the title view's first line and broadcasts the updated forum data. On failure it
 * chooses a message from the request's error code.
 */
package com.baidu.tieba.forumMember.tbtitle;

import android.view.View;
import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.tbadkCore.ForumLikeCache;
import com.baidu.tieba.tbadkCore.ForumLikeData;
import com.baidu.tieba.tbadkCore.util.AntiHelper;

class LikeMessageListener extends LoadDataCallback {
    final TbTitleActivity activity;

    LikeMessageListener(TbTitleActivity tbTitleActivity) {
        this.activity = tbTitleActivity;
    }

    @Override
    public void onLoaded(Object obj) {
        boolean z;
        // The `instanceof` test already rejects null, so any result that is not a `ForumLikeData`
        // takes the failure branches.
        if (obj == null || !(obj instanceof ForumLikeData)) {
            z = false;
        } else {
            ForumLikeCache.getInstance().setState(this.activity.mForumName, false);
            z = true;
        }
        if (z) {
            this.activity.getPageContext().showToast(this.activity.getPageContext().getString(ResourceIds.string.like_success));
            TbadkCoreApplication.getInst().addLikeForum(this.activity.mForumName);
            // Saves in the background and notifies settings listeners; see `saveLikeSetting`.
            this.activity.saveLikeSetting(true, this.activity.mForumId);
            ForumLikeData forumLikeData = (ForumLikeData) obj;
            if (this.activity.titleView.firstLineLayout != null) {
                this.activity.titleView.firstLineLayout.setVisibility(View.GONE);
            }
            // The like flag is set to 1 on the returned object before it is sent out as the
            // payload of the custom message.
            forumLikeData.setLike(1);
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001273, forumLikeData));
        } else if (this.activity.likeRequest.getErrorCode() == 22) {
            this.activity.getPageContext().showToast(this.activity.getPageContext().getString(ResourceIds.string.had_liked_forum));
        } else if (AntiHelper.isAntiErrorCode(this.activity.likeRequest.getErrorCode())) {
            AntiHelper.showAntiTip(this.activity.getPageContext().getPageActivity(), this.activity.likeRequest.getErrorString());
        } else {
            this.activity.getPageContext().showToast(this.activity.likeRequest.getErrorString());
        }
    }
}

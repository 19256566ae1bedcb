/*
 * Reacts to the result of a follow request. If the result is a ForumLikeData and the error code is
 * 0, it marks the data as liked and broadcasts it under command 2001273. Otherwise it shows the
 * loader's error string, in an anti dialog when AntiHelper recognises the code and as a toast if
 * not.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.tbadkCore.ForumLikeData;
import com.baidu.tieba.tbadkCore.util.AntiHelper;

class LikeCallback extends LoadDataCallback {
    final ForumMemberHeadAdapter adapter;

    LikeCallback(ForumMemberHeadAdapter forumMemberHeadAdapter) {
        this.adapter = forumMemberHeadAdapter;
    }

    @Override
    public void onLoaded(Object obj) {
        // Both conditions are needed; a result that is not a ForumLikeData falls through to the
        // error branches even when the code is 0.
        if ((obj instanceof ForumLikeData) && this.adapter.likeLoader.getErrorCode() == 0) {
            ForumLikeData forumLikeData = (ForumLikeData) obj;
            // Set to 1 before dispatch so receivers see the forum as followed, which is the value
            // ForumMemberHeadAdapter treats as following.
            forumLikeData.setLike(1);
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001273, forumLikeData));
        } else if (AntiHelper.isAntiErrorCode(this.adapter.likeLoader.getErrorCode())) {
            AntiHelper.showAntiDialog(this.adapter.mActivity.getPageContext().getPageActivity(), this.adapter.likeLoader.getErrorString());
        } else {
            this.adapter.mActivity.showToast(this.adapter.likeLoader.getErrorString());
        }
    }
}

/*
 * Receives the outcome of a praise request started from the feed. Both the success path and the
 * error path clear the activity's pendingFlag, which lets the next praise tap through. Visible
 * feedback is given only while the activity is resumed.
 */
package com.baidu.tieba.friendFeed;

import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.tbadkCore.PraiseController;
import com.baidu.tieba.tbadkCore.util.AntiHelper;

class FriendFeedPraiseCallback implements PraiseController.PraiseCallback {
    final FriendFeedActivity activity;

    FriendFeedPraiseCallback(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.tieba.tbadkCore.PraiseController.PraiseCallback
    public void onPraiseSuccess(String json) {
        if (this.activity.isResumed) {
            // The new state is the opposite of the recorded one: a thread liked as 1 becomes 0,
            // while a thread with no praise data or 0 becomes 1.
            int isLike = 1;
            if (this.activity.praisingThread.getPraise() != null && this.activity.praisingThread.getPraise().getIsLike() == 1) {
                isLike = 0;
            }
            this.activity.updatePraiseState(isLike);
        }
        this.activity.pendingFlag = false;
        // Dispatched on every success, even when the page is not resumed.
        CustomResponsedMessage<String> msg = new CustomResponsedMessage<>(2004006);
        MessageManager.getInstance().dispatchResponsedMessageToUI(msg);
    }

    @Override // com.baidu.tieba.tbadkCore.PraiseController.PraiseCallback
    public void onPraiseError(int errCode, String msg) {
        if (this.activity.isResumed && !TextUtils.isEmpty(msg)) {
            // Error codes that AntiHelper recognizes get its own message display, and every other
            // error becomes a toast.
            if (AntiHelper.isAntiError(errCode)) {
                AntiHelper.showAntiMessage(this.activity.getPageContext().getPageActivity(), msg);
            } else {
                this.activity.showToast(msg);
            }
        }
        this.activity.pendingFlag = false;
    }
}

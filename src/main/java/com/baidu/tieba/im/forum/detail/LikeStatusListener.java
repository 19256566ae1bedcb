/*
 * Forwards like-state change events to the activity as a boolean.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.tbadkCore.ForumLikeData;

class LikeStatusListener extends CustomMessageListener {
    final ForumDetailModel model;

    LikeStatusListener(ForumDetailModel model, int cmdId) {
        super(cmdId);
        this.model = model;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message != null && (message.getData() instanceof ForumLikeData)) {
            // isLike() equal to 1 means liked. Any other value is passed on as not liked.
            this.model.activity.onLikeStateChanged(((ForumLikeData) message.getData()).isLike() == 1);
        }
    }
}

package com.baidu.tieba.friendFeed;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;

/**
 * Hears that the user praised a thread, or took the praise back, on another page (the message's
 * data is the thread's id), and turns the praise of that thread in the feed the same way.
 */
class FriendFeedMessageListener extends CustomMessageListener {
    final FriendFeedActivity activity;

    FriendFeedMessageListener(FriendFeedActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // Only a String thread id is acted on; any other data is ignored.
        if (message == null || !(message.getData() instanceof String)) {
            return;
        }
        for (FriendFeedThreadData thread : this.activity.friendFeedView.getAdapter().getThreadList()) {
            if (message.getData().equals(thread.getId())) {
                this.activity.praisingThreadId = thread.getId();
                // The new state is the opposite of the row's: liked (1) becomes 0, and any other
                // value, or no praise at all, becomes 1. Only the first matching row is turned.
                this.activity.updatePraiseState(thread.getPraise() != null && thread.getPraise().getIsLike() == 1 ? 0 : 1);
                return;
            }
        }
    }
}

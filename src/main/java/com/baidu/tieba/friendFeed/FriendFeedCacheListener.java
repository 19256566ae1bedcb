/*
 * Applies a locally cached friend feed to the adapter. Only the first non-null cached page is
 * shown: the model's useCache flag is set when that page is added, and any later cache message is
 * then ignored.
 */
package com.baidu.tieba.friendFeed;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.friendFeed.data.FriendFeedData;
import com.baidu.tieba.friendFeed.message.ResponseFriendFeedLocalMessage;

class FriendFeedCacheListener extends CustomMessageListener {
    final FriendFeedActivity activity;

    FriendFeedCacheListener(FriendFeedActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override // com.baidu.adp.framework.listener.CustomMessageListener
    public void onMessage(CustomResponsedMessage<?> message) {
        // The progress indicator is hidden before any check, so even a null or unexpected message
        // ends it.
        this.activity.hideProgress();
        FriendFeedAdapter adapter = this.activity.friendFeedView.getAdapter();
        if (message == null || !(message instanceof ResponseFriendFeedLocalMessage)) {
            return;
        }
        ResponseFriendFeedLocalMessage localData = (ResponseFriendFeedLocalMessage) message;
        if (this.activity.friendFeedModel.isUseCache()) {
            return;
        }
        FriendFeedData data = localData.getFriendFeedData();
        if (data != null) {
            this.activity.friendFeedModel.setUseCache(true);
            adapter.addPageData(data);
            adapter.notifyDataSetChanged();
        }
    }
}

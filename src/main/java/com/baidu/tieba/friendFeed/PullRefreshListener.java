package com.baidu.tieba.friendFeed;

import com.baidu.tbadk.core.view.PullRefreshView;

/** A pull on the feed loads its first page again. */
class PullRefreshListener implements PullRefreshView.OnPullRefreshListener {
    final FriendFeedActivity activity;

    PullRefreshListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListPullRefresh(boolean skip) {
        // When the view asks to skip, nothing is loaded.
        if (!skip) {
            this.activity.refreshList(true, null);
        }
    }
}

/*
 * Starts a list refresh on the activity when the pull-to-refresh view reports a pull. When the
 * view passes skipRefresh as true, nothing happens.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.core.view.PullRefreshView;

class PullRefreshListener implements PullRefreshView.OnPullRefreshListener {
    final NewFriendsActivity activity;

    PullRefreshListener(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tbadk.core.view.PullRefreshView.OnPullRefreshListener
    public void onListPullRefresh(boolean skipRefresh) {
        if (!skipRefresh) {
            this.activity.refreshList();
        }
    }
}

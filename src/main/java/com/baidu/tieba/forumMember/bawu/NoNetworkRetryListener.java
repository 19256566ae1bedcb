/*
 * Reloads the page through refreshData when the no-network view reports that the connection is
 * back; losing the connection does nothing.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.tbadk.core.view.NoNetworkView;

class NoNetworkRetryListener implements NoNetworkView.NetworkChangeListener {
    final BawuTeamInfoActivity activity;

    NoNetworkRetryListener(BawuTeamInfoActivity bawuTeamInfoActivity) {
        this.activity = bawuTeamInfoActivity;
    }

    @Override
    public void onNetworkChange(boolean z) {
        if (z) {
            this.activity.refreshData();
        }
    }
}

/*
 * Retries the level-info request when the no-network view reports a change to connected. A report
 * of disconnection does nothing.
 */
package com.baidu.tieba.forumMember.tbtitle;

import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tbadk.core.view.NoNetworkView;

class NoNetworkRefreshListener implements NoNetworkView.NetworkChangeListener {
    final TbTitleActivity activity;

    NoNetworkRefreshListener(TbTitleActivity tbTitleActivity) {
        this.activity = tbTitleActivity;
    }

    @Override
    public void onNetworkChange(boolean z) {
        if (z) {
            this.activity.titleView.showLoading();
            // A non-numeric forum id is requested as forum 0.
            this.activity.levelInfoModel.requestLevelInfo(NumberConverter.toInt(this.activity.mForumId, 0));
        }
    }
}

/*
 * Screen for a forum's managers team. onCreate reads the forum id, builds the page view and a
 * model whose callback receives results, shows the loading view and asks the model for the cached
 * team. refreshData shows the loading view again and asks the server; the net refresh button calls
 * it. The model is destroyed before the base class's onDestroy runs.
 */
package com.baidu.tieba.forumMember.bawu;

import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;

/**
 * A forum's managers team, role by role: the cached team first, then the server's.
 */
public class BawuTeamInfoActivity extends BaseActivity<BawuTeamInfoActivity> {
    BawuTeamPageView pageView;
    BawuTeamInfoModel model;
    long forumId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra gives forum id 0, and that value is still passed to the cache read and
        // to any later request.
        this.forumId = getIntent().getLongExtra(BawuTeamInfoActivityConfig.FORUM_ID, 0L);
        this.pageView = new BawuTeamPageView(this);
        this.pageView.setNoNetworkListener(new NoNetworkRetryListener(this));
        this.model = new BawuTeamInfoModel();
        this.model.setCallback(new TeamInfoLoadCallback(this));
        showLoadingView(this.pageView.getRootView(), true);
        // Only the cache is read here; onCreate itself sends no server request.
        this.model.requestCacheRead(this.forumId);
    }

    /** Asks the server for the team again. */
    void refreshData() {
        showLoadingView(this.pageView.getRootView(), true);
        this.model.requestTeam(this.forumId);
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        refreshData();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.pageView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        this.model.destroy();
        super.onDestroy();
    }
}

/*
 * Drives the page from the model's results in two steps. A cache result is shown only when it has
 * rows, and it always triggers the server request. A server result hides the loading view and
 * shows its rows, or the empty view when there are none. On a server error it shows the message as
 * a toast and shows the empty view only if nothing is on screen.
 */
package com.baidu.tieba.forumMember.bawu;

import java.util.ArrayList;

class TeamInfoLoadCallback implements BawuTeamInfoModel.TeamDataCallback {
    final BawuTeamInfoActivity activity;

    TeamInfoLoadCallback(BawuTeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTeamLoaded(ArrayList<BawuListItem> data, boolean fromNetwork, int error, String errorMessage) {
        if (!fromNetwork) {
            // An empty cache keeps the loading view up until the server answers.
            if (data != null && data.size() > 0) {
                this.activity.hideLoadingView(this.activity.pageView.getRootView());
                this.activity.pageView.setData(data, false);
            }
            // Cached data shown; now ask the server for fresh data.
            this.activity.model.requestTeam(this.activity.forumId);
        } else {
            this.activity.hideLoadingView(this.activity.pageView.getRootView());
            // Error code 0 means success; an empty success result shows the empty view.
            if (error == 0) {
                this.activity.pageView.setData(data, true);
            } else {
                this.activity.showToast(errorMessage);
                // Earlier cached rows stay visible despite the error.
                if (this.activity.pageView.isEmpty()) {
                    this.activity.pageView.showEmptyView();
                }
            }
        }
    }
}

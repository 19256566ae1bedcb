package com.baidu.tieba.setting.usermutelist;

import java.util.List;

import tbclient.UserMuteQuery.MuteUser;

/** Shows a loaded page of muted users, or the error. */
class MuteListDataCallback implements UserMuteListModel.Callback {
    private final UserMuteListActivity activity;

    MuteListDataCallback(UserMuteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int error, String errorString, List<MuteUser> users, boolean firstPage) {
        if (this.activity.loadingView != null) {
            this.activity.loadingView.setShowing(false);
        }
        if (error != 0 || users == null) {
            // A next page that failed is not counted, so the next scroll to the end asks for it
            // again.
            if (!firstPage) {
                this.activity.pageNum--;
            }
            if (this.activity.muteUsers.isEmpty()) {
                this.activity.listView.showNetworkError();
            } else if (errorString != null) {
                this.activity.showToast(errorString);
            }
            return;
        }
        if (firstPage) {
            this.activity.pageNum = 1;
            this.activity.muteUsers.clear();
        }
        this.activity.muteUsers.addAll(users);
        this.activity.listView.showNoData();
        this.activity.adapter.setData(this.activity.muteUsers);
    }
}

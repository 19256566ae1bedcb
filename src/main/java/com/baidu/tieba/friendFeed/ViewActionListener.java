package com.baidu.tieba.friendFeed;

/** The editor's buttons: send the reply; ask for the location, or when a place is shown, pick another. */
class ViewActionListener implements FriendFeedView.OnActionListener {
    final FriendFeedActivity activity;

    ViewActionListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action) {
        if (action == FriendFeedView.ACTION_SEND) {
            this.activity.sendReply(this.activity.friendFeedView.getContent());
        } else if (action == FriendFeedView.ACTION_LOCATION) {
            // State 2 means a place is already shown, so a tap picks another. In states 0 and 1
            // the location is asked for again.
            if (this.activity.friendFeedView.getEditorView().getLocationInfoViewState() == 2) {
                this.activity.openLocationSelector();
            } else {
                this.activity.requestLocation();
            }
        }
    }
}

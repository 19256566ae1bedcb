package com.baidu.tieba.friendFeed;

import com.baidu.tieba.tbadkCore.location.LocationData;
import com.baidu.tieba.tbadkCore.location.LocationDataCallback;

/** Shows the place a reply is sent from in the editor once the location has come. */
class LocationDataListener implements LocationDataCallback {
    final FriendFeedActivity activity;

    LocationDataListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationData(LocationData data) {
        // A null location leaves the line as it is; a place's title puts the editor into state 2.
        if (this.activity.friendFeedView.getEditorView() != null && data != null) {
            this.activity.friendFeedView.getEditorView().setLocationInfo(data.getTitle());
        }
    }
}

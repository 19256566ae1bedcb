/*
 * Handles a failed location request. The editor's location line goes back to state 0 when there is
 * an editor, and a toast is shown with the callback's message, or the app's location-failed text
 * when that message is null or empty.
 */
package com.baidu.tieba.friendFeed;

import android.text.TextUtils;

import com.baidu.tieba.R;
import com.baidu.tieba.tbadkCore.location.LocationErrorCallback;

/** Puts the editor's location line back to "add location" and says why none came. */
class LocationErrorListener implements LocationErrorCallback {
    final FriendFeedActivity activity;

    LocationErrorListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationError(int code, String message) {
        if (this.activity.friendFeedView.getEditorView() != null) {
            this.activity.friendFeedView.getEditorView().setLocationInfoViewState(0);
        }
        this.activity.showToast(TextUtils.isEmpty(message) ? this.activity.getString(R.string.friend_feed_location_failed) : message);
    }
}

/*
 * Receives a Boolean on the UI thread and, only when it is true, removes the stored friend from
 * the activity's friendsView. Its Boolean type matches the result of AgreeFriendTask.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.UiCallback;
import com.baidu.tieba.im.data.FriendData;

class AgreeFriendCallback implements UiCallback<Boolean> {
    final NewFriendsActivity activity;
    private final FriendData friend;

    AgreeFriendCallback(NewFriendsActivity newFriendsActivity, FriendData friendData) {
        this.activity = newFriendsActivity;
        this.friend = friendData;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Boolean bool) {
        if (bool.booleanValue()) {
            this.activity.friendsView.removeFriend(this.friend);
        }
    }
}

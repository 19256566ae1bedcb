/*
 * Runs off the UI thread and asks NewFriendsManager to remove one friend by that friend's id. It
 * returns the manager's Boolean answer, which a UiCallback such as AgreeFriendCallback can
 * receive.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tieba.im.data.FriendData;

class AgreeFriendTask extends BackgroundTask<Boolean> {
    final NewFriendsActivity activity;
    private final FriendData friend;

    AgreeFriendTask(NewFriendsActivity newFriendsActivity, FriendData friendData) {
        this.activity = newFriendsActivity;
        this.friend = friendData;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Boolean doInBackground() {
        return NewFriendsManager.getInstance().removeFriendById(this.friend.getId());
    }
}

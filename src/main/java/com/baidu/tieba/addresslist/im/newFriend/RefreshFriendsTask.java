/*
 * Works off the UI thread: it asks NewFriendsManager to update its friends, then returns
 * getFriendsList. The list is read only after updateFriends returns.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tieba.im.data.FriendData;
import java.util.List;

class RefreshFriendsTask extends BackgroundTask<List<FriendData>> {
    final NewFriendsActivity activity;

    RefreshFriendsTask(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public List<FriendData> doInBackground() {
        return refreshFriends();
    }

    public List<FriendData> refreshFriends() {
        NewFriendsManager.getInstance().updateFriends();
        return NewFriendsManager.getInstance().getFriendsList();
    }
}

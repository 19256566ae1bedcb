/*
 * Reads the list from NewFriendsManager's getNewFriendsList off the UI thread and returns whatever
 * list the manager gives. Its result type matches LoadFriendsCallback and ShowFriendsCallback.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tieba.im.data.FriendData;
import java.util.List;

class LoadFriendsTask extends BackgroundTask<List<FriendData>> {
    final NewFriendsActivity activity;

    LoadFriendsTask(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public List<FriendData> doInBackground() {
        return loadFriends();
    }

    public List<FriendData> loadFriends() {
        return NewFriendsManager.getInstance().getNewFriendsList();
    }
}

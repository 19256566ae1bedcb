/*
 * Fetches the friends list from NewFriendsManager off the UI thread. doInBackground only delegates
 * to loadCachedFriends, which reads getFriendsList without calling updateFriends first as
 * RefreshFriendsTask does.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tieba.im.data.FriendData;
import java.util.List;

class LoadCachedFriendsTask extends BackgroundTask<List<FriendData>> {
    final NewFriendsActivity activity;

    LoadCachedFriendsTask(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public List<FriendData> doInBackground() {
        return loadCachedFriends();
    }

    public List<FriendData> loadCachedFriends() {
        return NewFriendsManager.getInstance().getFriendsList();
    }
}

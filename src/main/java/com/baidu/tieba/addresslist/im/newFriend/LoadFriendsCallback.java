/*
 * Takes a loaded FriendData list on the UI thread and passes it to the activity's friendsView
 * through addFriends. RefreshFriendsCallback passes its list to setData instead.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.UiCallback;
import com.baidu.tieba.im.data.FriendData;
import java.util.List;

class LoadFriendsCallback implements UiCallback<List<FriendData>> {
    final NewFriendsActivity activity;

    LoadFriendsCallback(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(List<FriendData> list) {
        applyFriends(list);
    }

    public void applyFriends(List<FriendData> list) {
        this.activity.friendsView.addFriends(list);
    }
}

/*
 * On the UI thread it first ends the pull-to-refresh state, then hands the received list to
 * friendsView.setData. NewFriendsActionCallback takes the same two steps on failure, passing null.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.UiCallback;
import com.baidu.tieba.im.data.FriendData;
import java.util.List;

class RefreshFriendsCallback implements UiCallback<List<FriendData>> {
    final NewFriendsActivity activity;

    RefreshFriendsCallback(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(List<FriendData> list) {
        applyRefreshedFriends(list);
    }

    public void applyRefreshedFriends(List<FriendData> list) {
        this.activity.friendsView.completePullRefresh();
        this.activity.friendsView.setData(list);
    }
}

/*
 * On the UI thread it replaces the adapter's list with the received one, then calls
 * notifyDataSetChanged. The adapter's setData does not notify on its own, so this call is what
 * makes the list redraw from the new data.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.util.UiCallback;
import com.baidu.tieba.im.data.FriendData;
import java.util.List;

class ShowFriendsCallback implements UiCallback<List<FriendData>> {
    final NewFriendsActivity activity;

    ShowFriendsCallback(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(List<FriendData> list) {
        showFriends(list);
    }

    public void showFriends(List<FriendData> list) {
        this.activity.friendsView.getAdapter().setData(list);
        this.activity.friendsView.getAdapter().notifyDataSetChanged();
    }
}

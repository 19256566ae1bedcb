/*
 * Turns a tap on a row's button into an activity action chosen by the friend's status.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import android.view.View;
import com.baidu.tieba.im.data.FriendData;

class NewFriendActionListener implements FriendsAdapter.ActionListener {
    final NewFriendsActivity activity;

    NewFriendActionListener(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tieba.addresslist.im.newFriend.FriendsAdapter.ActionListener
    public void onButtonClick(int viewId, int position, View view, FriendData friendData) {
        // Status 0 calls addFriend and status 1 calls passFriend. Statuses 2, 3 and 4 do nothing,
        // and the adapter also disables the button for them.
        if (friendData.getStatus() == 0) {
            this.activity.addFriend(friendData);
        } else if (friendData.getStatus() == 1) {
            this.activity.passFriend(friendData);
        }
    }
}

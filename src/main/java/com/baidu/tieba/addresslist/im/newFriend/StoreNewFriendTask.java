/*
 * Background task that passes its FriendData straight to NewFriendsManager.saveFriend and returns
 * null, with no id or presence check. Nothing is merged from a stored record, so fields the caller
 * left unset are saved exactly as the object holds them.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

class StoreNewFriendTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final FriendData newFriend;
    final NewFriendDbManagerStatic manager;

    StoreNewFriendTask(NewFriendDbManagerStatic newFriendDbManagerStatic, FriendData friendData) {
        this.manager = newFriendDbManagerStatic;
        this.newFriend = friendData;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return storeFriend();
    }

    public Void storeFriend() {
        NewFriendsManager.getInstance().saveFriend(this.newFriend);
        return null;
    }
}

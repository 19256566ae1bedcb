/*
 * Background task that saves its FriendData through NewFriendsManager and returns null. It does
 * not check whether a record for that id already exists, and its body is the same as
 * SaveNewFriendRecordTask and StoreNewFriendTask.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

class PersistNewFriendTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final FriendData newFriend;
    final NewFriendDbManagerStatic manager;

    PersistNewFriendTask(NewFriendDbManagerStatic newFriendDbManagerStatic, FriendData friendData) {
        this.manager = newFriendDbManagerStatic;
        this.newFriend = friendData;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return persistFriend();
    }

    public Void persistFriend() {
        NewFriendsManager.getInstance().saveFriend(this.newFriend);
        return null;
    }
}

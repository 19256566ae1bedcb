/*
 * Background task that saves its FriendData through NewFriendsManager without any condition and
 * returns null. Unlike SaveNewFriendIfAbsentTask, it does not check for an existing record, and
 * its body is the same as PersistNewFriendTask and StoreNewFriendTask.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

class SaveNewFriendRecordTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final FriendData newFriend;
    final NewFriendDbManagerStatic manager;

    SaveNewFriendRecordTask(NewFriendDbManagerStatic newFriendDbManagerStatic, FriendData friendData) {
        this.manager = newFriendDbManagerStatic;
        this.newFriend = friendData;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return saveFriendRecord();
    }

    public Void saveFriendRecord() {
        NewFriendsManager.getInstance().saveFriend(this.newFriend);
        return null;
    }
}

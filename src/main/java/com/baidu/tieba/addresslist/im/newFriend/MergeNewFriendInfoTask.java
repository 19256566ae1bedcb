/*
 * Background task that fills in the FriendData built by AddFriendResponseListener with the name
 * and portrait already stored for the same id, then saves it.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

class MergeNewFriendInfoTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final long friendId;
    private final FriendData newFriend;
    final AddFriendResponseListener listener;

    MergeNewFriendInfoTask(AddFriendResponseListener addFriendResponseListener, long id, FriendData friendData) {
        this.listener = addFriendResponseListener;
        this.friendId = id;
        this.newFriend = friendData;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return mergeFriendInfo();
    }

    public Void mergeFriendInfo() {
        FriendData stored = NewFriendsManager.getInstance().getFriend(this.friendId);
        // If no record is stored, nothing is saved, so a successful add never creates a new entry
        // here. The saved object keeps the incoming status, read flag and content but takes the
        // stored name and portrait.
        if (stored != null) {
            this.newFriend.setName(stored.getName());
            this.newFriend.setPortrait(stored.getPortrait());
            NewFriendsManager.getInstance().saveFriend(this.newFriend);
            return null;
        }
        return null;
    }
}

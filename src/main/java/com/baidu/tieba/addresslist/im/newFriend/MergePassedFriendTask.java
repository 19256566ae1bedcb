/*
 * Background task that fills in the FriendData built by PassFriendResponseListener2 (id, status 2,
 * read flag 0) with the content, name and portrait stored for the same id, then saves it.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

class MergePassedFriendTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final long friendId;
    private final FriendData newFriend;
    final PassFriendResponseListener2 listener;

    MergePassedFriendTask(PassFriendResponseListener2 passFriendResponseListener2, long id, FriendData friendData) {
        this.listener = passFriendResponseListener2;
        this.friendId = id;
        this.newFriend = friendData;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return mergePassedFriend();
    }

    public Void mergePassedFriend() {
        // An id of 0, or a missing stored record, returns without saving, so no entry is created
        // here. Unlike MergeNewFriendInfoTask, the saved content comes from the stored record
        // rather than from the incoming object.
        if (0 != this.friendId) {
            FriendData stored = NewFriendsManager.getInstance().getFriend(this.friendId);
            if (stored != null) {
                this.newFriend.setContent(stored.getContent());
                this.newFriend.setName(stored.getName());
                this.newFriend.setPortrait(stored.getPortrait());
                NewFriendsManager.getInstance().saveFriend(this.newFriend);
                return null;
            }
            return null;
        }
        return null;
    }
}

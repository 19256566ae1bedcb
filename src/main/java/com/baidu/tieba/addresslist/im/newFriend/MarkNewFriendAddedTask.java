/*
 * Background task that rewrites an existing new-friend record with status 3 and read flag 0.
 * AddFriendResponseListener runs it when an add-friend response carries error 3100097.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

class MarkNewFriendAddedTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final long friendId;
    final AddFriendResponseListener listener;

    MarkNewFriendAddedTask(AddFriendResponseListener addFriendResponseListener, long id) {
        this.listener = addFriendResponseListener;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return markAdded();
    }

    public Void markAdded() {
        // An id of 0, or an id not yet stored, returns without writing, so this task never creates
        // a record. The update carries only the id, status and read flag.
        if (0 == this.friendId || !NewFriendsManager.getInstance().containsFriend(this.friendId)) {
            return null;
        }
        FriendData friendData = new FriendData();
        friendData.setId(this.friendId);
        friendData.setStatus(3);
        friendData.setReadFlag(0);
        NewFriendsManager.getInstance().updateFriend(friendData);
        return null;
    }
}

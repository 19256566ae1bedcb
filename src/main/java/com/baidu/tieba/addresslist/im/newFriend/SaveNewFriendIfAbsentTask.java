/*
 * Background task that saves its FriendData only when NewFriendsManager has no record for the
 * stored id. NewFriendActionListener2 queues it for each new-friend action.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

class SaveNewFriendIfAbsentTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final long friendId;
    private final FriendData newFriend;
    final NewFriendActionListener2 listener;

    SaveNewFriendIfAbsentTask(NewFriendActionListener2 newFriendActionListener2, long id, FriendData friendData) {
        this.listener = newFriendActionListener2;
        this.friendId = id;
        this.newFriend = friendData;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return saveIfAbsent();
    }

    public Void saveIfAbsent() {
        // The presence check uses friendId, not the id inside newFriend; the listener sets both
        // from the same value.
        if (!NewFriendsManager.getInstance().containsFriend(this.friendId)) {
            NewFriendsManager.getInstance().saveFriend(this.newFriend);
            return null;
        }
        return null;
    }
}

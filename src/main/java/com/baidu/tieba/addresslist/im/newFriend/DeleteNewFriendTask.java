/*
 * Background task that deletes the new-friend record for its stored id through NewFriendsManager
 * and returns null. Unlike DeleteNewFriendWithHistoryTask, it has no check for id 0 and leaves
 * chat records alone.
 */
package com.baidu.tieba.addresslist.im.newFriend;

class DeleteNewFriendTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final long friendId;
    final NewFriendDbManagerStatic manager;

    DeleteNewFriendTask(NewFriendDbManagerStatic newFriendDbManagerStatic, long id) {
        this.manager = newFriendDbManagerStatic;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return deleteFriend();
    }

    public Void deleteFriend() {
        NewFriendsManager.getInstance().deleteFriend(this.friendId);
        return null;
    }
}

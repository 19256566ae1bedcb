/*
 * Background task that deletes both the new-friend record and the chat history for its stored id.
 * It returns null in every case.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.db.ChatRecordDbManager;

class DeleteNewFriendWithHistoryTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final long friendId;
    final DeleteNewFriendListener listener;

    DeleteNewFriendWithHistoryTask(DeleteNewFriendListener deleteNewFriendListener, long id) {
        this.listener = deleteNewFriendListener;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.BackgroundTask
    public Object doInBackground() {
        return deleteFriendWithHistory();
    }

    public Void deleteFriendWithHistory() {
        // An id of 0 skips both deletions. Otherwise the friend record is deleted first, then the
        // chat records keyed by the id's decimal string, so 12345 becomes "12345".
        if (0 != this.friendId) {
            NewFriendsManager.getInstance().deleteFriend(this.friendId);
            ChatRecordDbManager.getInstance().deleteChatRecords(String.valueOf(this.friendId));
            return null;
        }
        return null;
    }
}

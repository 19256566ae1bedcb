package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tieba.im.data.FriendData;

/**
 * Background step after a pass reply saying the request was passed already: a stored record is
 * marked passed (status 2).
 */
class MarkPassedFriendTask extends com.baidu.tbadk.util.BackgroundTask<Void> {
    private final long friendId;
    final PassFriendResponseListener2 listener;

    MarkPassedFriendTask(PassFriendResponseListener2 passFriendResponseListener2, long id) {
        this.listener = passFriendResponseListener2;
        this.friendId = id;
    }

    @Override
    public Object doInBackground() {
        // Id 0, or a user with no stored record, changes nothing; no record is created here.
        if (0 == this.friendId || !NewFriendsManager.getInstance().containsFriend(this.friendId)) {
            return null;
        }
        // updateFriend writes only the status and the read flag, so the unset name and other
        // fields of this FriendData do not matter.
        FriendData friendData = new FriendData();
        friendData.setId(this.friendId);
        friendData.setStatus(2);
        // Read flag 0 shows the record as unseen again.
        friendData.setReadFlag(0);
        NewFriendsManager.getInstance().updateFriend(friendData);
        return null;
    }
}

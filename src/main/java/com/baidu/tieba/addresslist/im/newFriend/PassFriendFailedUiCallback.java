/*
 * Runs on the UI thread after MarkPassedFriendTask and broadcasts a ResponseNewFriendUpdateUiMsg
 * with code -1 for friendId, carrying empty strings for the remaining text fields, to every
 * listener of that message.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

/** UI-thread callback run after MarkPassedFriendTask: dispatches code -1 for friendId. */
class PassFriendFailedUiCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    final PassFriendResponseListener2 listener;

    PassFriendFailedUiCallback(PassFriendResponseListener2 passFriendResponseListener2, long id) {
        this.listener = passFriendResponseListener2;
        this.friendId = id;
    }

    @Override
    public void onReturnDataInUI(Void result) {
        MessageManager.getInstance().dispatchResponsedMessageToUI(new ResponseNewFriendUpdateUiMsg(-1, this.friendId, "", "", "", ""));
    }
}

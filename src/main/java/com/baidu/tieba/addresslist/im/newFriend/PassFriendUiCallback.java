/*
 * Posts a new-friend update message to the UI with code 0 and the friend's portrait, name, key and
 * quanpin from a successful pass-friend response. PassFriendResponseListener2 creates it alongside
 * MergePassedFriendTask when the error is 0.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class PassFriendUiCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    private final String name;
    private final String portrait;
    private final String key;
    private final String quanpin;
    final PassFriendResponseListener2 listener;

    /**
     * Portrait comes before name here and also in the message constructor. Swapping the two at a
     * call site would swap them in the UI message.
     */
    PassFriendUiCallback(PassFriendResponseListener2 passFriendResponseListener2, long id, String portrait, String name, String key, String quanpin) {
        this.listener = passFriendResponseListener2;
        this.friendId = id;
        this.portrait = portrait;
        this.name = name;
        this.key = key;
        this.quanpin = quanpin;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        dispatchPassUpdate((Void) obj);
    }

    public void dispatchPassUpdate(Void result) {
        ResponseNewFriendUpdateUiMsg responseNewFriendUpdateUiMsg = new ResponseNewFriendUpdateUiMsg(0, this.friendId, this.portrait, this.name, this.key, this.quanpin);
        MessageManager.getInstance().dispatchResponsedMessageToUI(responseNewFriendUpdateUiMsg);
    }
}

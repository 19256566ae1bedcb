/*
 * Posts a new-friend update message to the UI with code 1 for the stored friend id and empty
 * portrait, name, key and quanpin. It is the only callback in this package that sends code 1; the
 * others send 0 or -1.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class PassedNewFriendUiCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    final DeleteNewFriendListener listener;

    PassedNewFriendUiCallback(DeleteNewFriendListener deleteNewFriendListener, long id) {
        this.listener = deleteNewFriendListener;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        dispatchPassedUpdate((Void) obj);
    }

    public void dispatchPassedUpdate(Void result) {
        ResponseNewFriendUpdateUiMsg responseNewFriendUpdateUiMsg = new ResponseNewFriendUpdateUiMsg(1, this.friendId, "", "", "", "");
        MessageManager.getInstance().dispatchResponsedMessageToUI(responseNewFriendUpdateUiMsg);
    }
}

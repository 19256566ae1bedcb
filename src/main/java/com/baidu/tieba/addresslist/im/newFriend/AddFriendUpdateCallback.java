/*
 * Posts a new-friend update message to the UI with code -1 and empty portrait, name, key and
 * quanpin, for the id taken from the original add request. AddFriendResponseListener hands it to
 * TaskRunner.execute alongside MarkNewFriendAddedTask when the error is 3100097.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class AddFriendUpdateCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    final AddFriendResponseListener listener;

    AddFriendUpdateCallback(AddFriendResponseListener addFriendResponseListener, long id) {
        this.listener = addFriendResponseListener;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        dispatchAddFriendUpdate((Void) obj);
    }

    public void dispatchAddFriendUpdate(Void result) {
        ResponseNewFriendUpdateUiMsg responseNewFriendUpdateUiMsg = new ResponseNewFriendUpdateUiMsg(-1, this.friendId, "", "", "", "");
        MessageManager.getInstance().dispatchResponsedMessageToUI(responseNewFriendUpdateUiMsg);
    }
}

/*
 * Posts a new-friend update message to the UI with code -1 for the stored friend id and empty
 * portrait, name, key and quanpin. The Void result passed in is ignored, and the message matches
 * what FailedNewFriendUiCallback builds for the same id.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class RemovedNewFriendUiCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    final NewFriendDbManagerStatic manager;

    RemovedNewFriendUiCallback(NewFriendDbManagerStatic newFriendDbManagerStatic, long id) {
        this.manager = newFriendDbManagerStatic;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        dispatchRemovedUpdate((Void) obj);
    }

    public void dispatchRemovedUpdate(Void result) {
        ResponseNewFriendUpdateUiMsg responseNewFriendUpdateUiMsg = new ResponseNewFriendUpdateUiMsg(-1, this.friendId, "", "", "", "");
        MessageManager.getInstance().dispatchResponsedMessageToUI(responseNewFriendUpdateUiMsg);
    }
}

/*
 * Posts a new-friend update message to the UI with code -1 for the stored friend id and empty
 * portrait, name, key and quanpin. It builds the same message as RemovedNewFriendUiCallback and
 * AddFriendUpdateCallback; only the id that is passed in differs.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class FailedNewFriendUiCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    final NewFriendDbManagerStatic manager;

    FailedNewFriendUiCallback(NewFriendDbManagerStatic newFriendDbManagerStatic, long id) {
        this.manager = newFriendDbManagerStatic;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        dispatchFailedUpdate((Void) obj);
    }

    public void dispatchFailedUpdate(Void result) {
        ResponseNewFriendUpdateUiMsg responseNewFriendUpdateUiMsg = new ResponseNewFriendUpdateUiMsg(-1, this.friendId, "", "", "", "");
        MessageManager.getInstance().dispatchResponsedMessageToUI(responseNewFriendUpdateUiMsg);
    }
}

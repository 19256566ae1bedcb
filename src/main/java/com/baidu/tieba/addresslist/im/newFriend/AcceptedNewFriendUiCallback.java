/*
 * Posts a new-friend update message to UI listeners with code 0 for the stored friend id, leaving
 * portrait, name, key and quanpin as empty strings. The Void result it receives is ignored.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class AcceptedNewFriendUiCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    final NewFriendDbManagerStatic manager;

    AcceptedNewFriendUiCallback(NewFriendDbManagerStatic newFriendDbManagerStatic, long id) {
        this.manager = newFriendDbManagerStatic;
        this.friendId = id;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        dispatchAcceptedUpdate((Void) obj);
    }

    /**
     * The message depends only on friendId. The four empty strings fill the same slots that
     * PassFriendUiCallback fills with real values.
     */
    public void dispatchAcceptedUpdate(Void result) {
        ResponseNewFriendUpdateUiMsg responseNewFriendUpdateUiMsg = new ResponseNewFriendUpdateUiMsg(0, this.friendId, "", "", "", "");
        MessageManager.getInstance().dispatchResponsedMessageToUI(responseNewFriendUpdateUiMsg);
    }
}

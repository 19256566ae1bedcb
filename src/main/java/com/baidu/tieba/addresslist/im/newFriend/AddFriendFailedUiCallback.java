/*
 * Posts a new-friend update message to the UI with code -1 for the stored friend id, then adds the
 * text of the original add-friend request as its content. AddFriendResponseListener builds it
 * together with MergeNewFriendInfoTask when the server reports error 0.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.newFriends.RequestAddFriendMessage;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class AddFriendFailedUiCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    private final long friendId;
    private final RequestAddFriendMessage request;
    final AddFriendResponseListener listener;

    AddFriendFailedUiCallback(AddFriendResponseListener addFriendResponseListener, long id, RequestAddFriendMessage requestAddFriendMessage) {
        this.listener = addFriendResponseListener;
        this.friendId = id;
        this.request = requestAddFriendMessage;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        dispatchAddFailedUpdate((Void) obj);
    }

    public void dispatchAddFailedUpdate(Void result) {
        ResponseNewFriendUpdateUiMsg responseNewFriendUpdateUiMsg = new ResponseNewFriendUpdateUiMsg(-1, this.friendId, "", "", "", "");
        // The request must not be null. Its text is the same text the listener wrote into the
        // FriendData content, so the UI message and the saved record agree.
        responseNewFriendUpdateUiMsg.setContent(this.request.getMessage());
        MessageManager.getInstance().dispatchResponsedMessageToUI(responseNewFriendUpdateUiMsg);
    }
}

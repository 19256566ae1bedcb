/*
 * Turns socket responses to add-friend requests into updates of the local new-friend record and UI
 * messages. On error 0 it builds a FriendData from the response id, status 3 and the request text,
 * and hands it to MergeNewFriendInfoTask, which saves it only if a record already exists. It pairs
 * that task with a UI message carrying code -1. On error 3100097 it runs MarkNewFriendAddedTask
 * and AddFriendUpdateCallback for the id in the original request. Other error codes do nothing.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.newFriends.RequestAddFriendMessage;
import com.baidu.tbadk.newFriends.ResponseAddFriendMessage;
import com.baidu.tbadk.util.TaskRunner;
import com.baidu.tieba.im.data.FriendData;

class AddFriendResponseListener extends SocketMessageListener {
    AddFriendResponseListener(int i) {
        super(i);
    }

    @Override
    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        // A null response, or a response of another type, is dropped without any effect.
        if (socketResponsedMessage != null && (socketResponsedMessage instanceof ResponseAddFriendMessage)) {
            ResponseAddFriendMessage responseAddFriendMessage = (ResponseAddFriendMessage) socketResponsedMessage;
            // Precondition: the original message must be a RequestAddFriendMessage. Its text is
            // read here, before the error code is checked.
            RequestAddFriendMessage requestAddFriendMessage = (RequestAddFriendMessage) responseAddFriendMessage.getOrginalMessage();
            int error = responseAddFriendMessage.getError();
            long friendId = responseAddFriendMessage.getFriendId();
            FriendData friendData = new FriendData();
            friendData.setId(friendId);
            friendData.setReadFlag(0);
            friendData.setContent(requestAddFriendMessage.getMessage());
            // The status is set only on this branch, and before the task is queued, so the merge
            // saves status 3 together with the stored name and portrait.
            if (error == 0) {
                friendData.setStatus(3);
                TaskRunner.execute(new MergeNewFriendInfoTask(this, friendId, friendData), new AddFriendFailedUiCallback(this, friendId, requestAddFriendMessage));
            } else if (error == 3100097) {
                Message orginalMessage = responseAddFriendMessage.getOrginalMessage();
                if (orginalMessage instanceof RequestAddFriendMessage) {
                    // On this branch the id comes from the original request, not from the
                    // response. It is used only if the request has the expected type.
                    long friendId2 = ((RequestAddFriendMessage) orginalMessage).getFriendId();
                    TaskRunner.execute(new MarkNewFriendAddedTask(this, friendId2), new AddFriendUpdateCallback(this, friendId2));
                }
            }
        }
    }
}

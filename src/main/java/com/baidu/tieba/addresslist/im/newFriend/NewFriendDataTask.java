/*
 * Answers a custom message that carries a friend id: it looks that friend up in NewFriendsManager
 * and wraps the result in a ResponseNewFriendDataMessage for the message framework to return.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.newFriends.ResponseNewFriendDataMessage;
import com.baidu.tieba.im.data.FriendData;

class NewFriendDataTask implements CustomMessageTask.CustomRunnable<Long> {
    NewFriendDataTask() {
    }

    @Override // com.baidu.adp.framework.task.CustomMessageTask.CustomRunnable
    public CustomResponsedMessage<FriendData> run(CustomMessage<Long> customMessage) {
        ResponseNewFriendDataMessage responseNewFriendDataMessage;
        // A null request yields a null response rather than a message. The Long id is passed to
        // getFriendById as it is, with no check of its own.
        if (customMessage == null) {
            responseNewFriendDataMessage = null;
        } else {
            FriendData friendData = NewFriendsManager.getInstance().getFriendById(customMessage.getData());
            responseNewFriendDataMessage = new ResponseNewFriendDataMessage(friendData);
        }
        return responseNewFriendDataMessage;
    }
}

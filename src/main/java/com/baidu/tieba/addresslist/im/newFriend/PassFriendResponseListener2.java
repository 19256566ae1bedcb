/*
 * Handles socket responses to pass-friend requests. On error 0 it sends a FriendData with status 2
 * to MergePassedFriendTask and posts a UI update with code 0 that carries the response's portrait,
 * name, key and quanpin. On error 3100098 it runs MarkPassedFriendTask with
 * PassFriendFailedUiCallback for the id from the original request. Other codes do nothing.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.newFriends.RequestPassFriendMessage;
import com.baidu.tbadk.newFriends.ResponsePassFriendMessage;
import com.baidu.tbadk.util.TaskRunner;
import com.baidu.tieba.im.data.FriendData;

class PassFriendResponseListener2 extends SocketMessageListener {
    PassFriendResponseListener2(int i) {
        super(i);
    }

    @Override
    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        // A null response, or a response of another type, is dropped.
        if (socketResponsedMessage != null && (socketResponsedMessage instanceof ResponsePassFriendMessage)) {
            ResponsePassFriendMessage responsePassFriendMessage = (ResponsePassFriendMessage) socketResponsedMessage;
            int error = responsePassFriendMessage.getError();
            long friendId = responsePassFriendMessage.getFriendId();
            String name = responsePassFriendMessage.getName();
            String portrait = responsePassFriendMessage.getPortrait();
            String key = responsePassFriendMessage.getKey();
            String quanpin = responsePassFriendMessage.getQuanpin();
            // Status 2 and read flag 0 are set in advance, but the object is used only on the
            // error 0 branch.
            FriendData friendData = new FriendData();
            friendData.setId(friendId);
            friendData.setStatus(2);
            friendData.setReadFlag(0);
            if (error == 0) {
                TaskRunner.execute(new MergePassedFriendTask(this, friendId, friendData), new PassFriendUiCallback(this, friendId, portrait, name, key, quanpin));
            } else if (error == 3100098) {
                Message orginalMessage = responsePassFriendMessage.getOrginalMessage();
                if (orginalMessage instanceof RequestPassFriendMessage) {
                    // On this branch the id comes from the original request rather than the
                    // response. It is used only if that request has the expected type.
                    long friendId2 = ((RequestPassFriendMessage) orginalMessage).getFriendId();
                    TaskRunner.execute(new MarkPassedFriendTask(this, friendId2), new PassFriendFailedUiCallback(this, friendId2));
                }
            }
        }
    }
}

/*
 * Listens on a socket command chosen by the caller and shows a toast when a pass-friend response
 * reports an error.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.newFriends.ResponsePassFriendMessage;
import com.baidu.tieba.ResourceIds;

class PassFriendResponseListener extends SocketMessageListener {
    final NewFriendsActivity activity;

    PassFriendResponseListener(NewFriendsActivity newFriendsActivity, int cmd) {
        super(cmd);
        this.activity = newFriendsActivity;
    }

    @Override
    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        String string;
        // A null message shows the network-error string. Non-null messages that are not a
        // ResponsePassFriendMessage are ignored.
        if (socketResponsedMessage == null || !(socketResponsedMessage instanceof SocketResponsedMessage)) {
            this.activity.showToast(ResourceIds.string.neterror);
        } else if (socketResponsedMessage instanceof ResponsePassFriendMessage) {
            ResponsePassFriendMessage responsePassFriendMessage = (ResponsePassFriendMessage) socketResponsedMessage;
            int error = responsePassFriendMessage.getError();
            // Error 0 and error 3100098 show nothing. Any other code shows the server's error
            // string, or the network-error string when StringUtils.isNull reports that string as
            // null. For example, a response with error 5 and no text shows the network-error
            // message.
            if (error != 0 && error != 3100098) {
                if (StringUtils.isNull(responsePassFriendMessage.getErrorString())) {
                    string = this.activity.getResources().getString(ResourceIds.string.neterror);
                } else {
                    string = responsePassFriendMessage.getErrorString();
                }
                this.activity.showToast(string);
            }
        }
    }
}

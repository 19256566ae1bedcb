/*
 * Listens for a custom message command chosen by the caller and refreshes the new-friends activity
 * in one of two ways, depending on the update message's action code.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;

class FriendUpdateListener extends CustomMessageListener {
    final NewFriendsActivity activity;

    FriendUpdateListener(NewFriendsActivity newFriendsActivity, int cmd) {
        super(cmd);
        this.activity = newFriendsActivity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Acts only on command 2001178 carrying a ResponseNewFriendUpdateUiMsg. A null message, or
        // any other command or type, is ignored even if the listener was registered for it.
        if (customResponsedMessage != null && customResponsedMessage.getCmd() == 2001178 && (customResponsedMessage instanceof ResponseNewFriendUpdateUiMsg)) {
            // Action 1 calls loadNewFriends; every other action value, for example 0 or 2, calls
            // reloadFriends.
            if (((ResponseNewFriendUpdateUiMsg) customResponsedMessage).getAction() == 1) {
                this.activity.loadNewFriends();
            } else {
                this.activity.reloadFriends();
            }
        }
    }
}

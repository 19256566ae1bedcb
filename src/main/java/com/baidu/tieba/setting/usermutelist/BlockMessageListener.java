/*
 * Filters the mute module's replies down to un-mute requests made by the muted-users screen, and
 * passes each outcome back to that activity.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.usermute.UserMuteAddAndDelCustomMessage;

/** Hears the user-mute module's answer to a request of this screen. */
class BlockMessageListener extends CustomMessageListener {
    private final UserMuteListActivity activity;

    BlockMessageListener(UserMuteListActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // Replies whose original message is of another type are ignored.
        if (!(message.getOrginalMessage() instanceof UserMuteAddAndDelCustomMessage)) {
            return;
        }
        UserMuteAddAndDelCustomMessage request = (UserMuteAddAndDelCustomMessage) message.getOrginalMessage();
        // muteListTag marks requests sent from this screen, and a null pageContext means the
        // screen is gone, so no result is delivered to it then.
        if (request.mId == UserMuteListActivity.muteListTag && this.activity.pageContext != null) {
            // Success is taken as the reply carrying no error; the request is passed back so it
            // can be retried.
            this.activity.onAddOrDelResult(!message.hasError(), request, message.getErrorString(), request.userName);
        }
    }
}

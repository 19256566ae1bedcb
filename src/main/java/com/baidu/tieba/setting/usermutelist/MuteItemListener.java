package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tieba.usermute.UserMuteAddAndDelCustomMessage;

import tbclient.UserMuteQuery.MuteUser;

/**
 * The un-mute button of a row: asks the user-mute module (command 2001510) to un-mute the user;
 * taps closer together than the screen's throttle allows are dropped.
 */
class MuteItemListener implements UserMuteListAdapter.ItemListener {
    private final UserMuteListActivity activity;

    MuteItemListener(UserMuteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoveClick(MuteUser user) {
        // A null row, or a tap the throttle rejects, sends nothing.
        if (user == null || !this.activity.throttle.tryClick()) {
            return;
        }
        UserMuteAddAndDelCustomMessage request = new UserMuteAddAndDelCustomMessage(2001510);
        // mId and the tag both carry muteListTag, so BlockMessageListener accepts the reply.
        request.mId = UserMuteListActivity.muteListTag;
        request.setTag(UserMuteListActivity.muteListTag);
        // false asks for un-muting.
        request.isMute = false;
        // The user id is sent as a decimal string.
        request.userId = String.valueOf(user.user_id);
        // Carried so the result message can name the user.
        request.userName = user.user_name;
        MessageManager.getInstance().sendMessage(request);
    }
}

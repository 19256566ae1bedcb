package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/** A user was muted or un-muted elsewhere: the list loads anew when the screen comes back. */
class MuteChangeMessageListener extends CustomMessageListener {
    private final UserMuteListActivity activity;

    MuteChangeMessageListener(UserMuteListActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // Only sets a flag. The reload itself happens where the activity reads needsRefresh.
        this.activity.needsRefresh = true;
    }
}

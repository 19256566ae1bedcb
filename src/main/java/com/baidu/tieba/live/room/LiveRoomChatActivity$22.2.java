package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.g.k;

/**
 * Confirm handler: closes the dialog, then starts publishing.
 */
class LiveRoomChatActivity$22 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$22(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        k.b((Dialog) dialog, this.activity.getPageContext());
        this.activity.startPublish();
    }
}

package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.g.k;

class LiveRoomChatActivity$22 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$22(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Confirm button: the dialog goes to k.b first, then startPublish runs.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        k.b((Dialog) dialogInterface, this.this$0.getPageContext());
        this.this$0.startPublish();
    }
}

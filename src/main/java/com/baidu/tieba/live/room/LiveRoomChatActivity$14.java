package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.g.k;

class LiveRoomChatActivity$14 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$14(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Confirm button that passes the dialog to k.b and then leaves the group through doExitGroup.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        k.b((Dialog) dialogInterface, this.this$0.getPageContext());
        this.this$0.doExitGroup();
    }
}

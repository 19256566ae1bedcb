package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.g.k;

class LiveRoomChatActivity$26 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$26(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Another exit confirmation: the dialog is passed to k.b before doExitGroup leaves the group.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        k.b((Dialog) dialogInterface, this.this$0.getPageContext());
        this.this$0.doExitGroup();
    }
}

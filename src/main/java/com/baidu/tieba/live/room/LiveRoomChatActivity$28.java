package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.g.k;

class LiveRoomChatActivity$28 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$28(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Exit confirmation: k.b receives the dialog and page context, then doExitGroup runs.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        k.b((Dialog) dialogInterface, this.this$0.getPageContext());
        this.this$0.doExitGroup();
    }
}

package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.g.k;

class LiveRoomChatActivity$23 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$23(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Exit confirmation: pass the dialog to k.b with the page context, then call doExitGroup.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        k.b((Dialog) dialogInterface, this.this$0.getPageContext());
        this.this$0.doExitGroup();
    }
}

package com.baidu.tieba.live.room;

import android.content.DialogInterface;

class LiveRoomChatActivity$20 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$20(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Dialog button that calls initActivity; the clicked index is ignored.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.this$0.initActivity();
    }
}

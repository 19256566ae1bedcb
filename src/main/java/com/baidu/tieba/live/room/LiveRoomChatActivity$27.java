package com.baidu.tieba.live.room;

import android.content.DialogInterface;

class LiveRoomChatActivity$27 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$27(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Cancel button that only dismisses the dialog and leaves room state unchanged.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

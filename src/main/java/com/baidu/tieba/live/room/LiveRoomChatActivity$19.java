package com.baidu.tieba.live.room;

import android.content.DialogInterface;

class LiveRoomChatActivity$19 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$19(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Dialog button that finishes the activity, whatever button index it receives.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.this$0.finish();
    }
}

package com.baidu.tieba.live.room;

import android.content.DialogInterface;

class LiveRoomChatActivity$25 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$25(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * The result and mNeedToHintNotifyGroup are both set before closeActivity runs, so they are in
     * place when closing starts.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.this$0.setResultBeforeClose();
        this.this$0.mNeedToHintNotifyGroup = true;
        this.this$0.closeActivity();
    }
}

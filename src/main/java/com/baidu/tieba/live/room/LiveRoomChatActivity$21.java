package com.baidu.tieba.live.room;

import android.content.DialogInterface;

import com.baidu.adp.lib.util.l;
import com.baidu.tieba.z;

class LiveRoomChatActivity$21 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$21(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Report reason is index plus 3, capped at 4: index 0 sends 3, and index 1 or higher sends
        // 4.
        int min = Math.min(i + 3, 4);
        this.this$0.mCopyModel.sendLiveReportMessage(min);
        // The toast depends only on local connectivity, not on any server reply.
        if (l.isNetOk()) {
            this.this$0.showToast(z.live_room_report_success);
        } else {
            this.this$0.showToast(z.neterror);
        }
    }
}

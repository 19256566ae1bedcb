/*
 * Dismisses the dialog, then calls setResultBeforeClose and sets mNeedToHintNotifyGroup to true
 * before closeActivity, so the result and the flag are set before closing starts.
 */
package com.baidu.tieba.live.room;

import android.content.DialogInterface;

class LiveRoomChatActivity$25 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$25(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.setResultBeforeClose();
        this.activity.mNeedToHintNotifyGroup = true;
        this.activity.closeActivity();
    }
}

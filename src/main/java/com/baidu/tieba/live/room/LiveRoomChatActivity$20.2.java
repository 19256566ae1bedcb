/*
 * Dialog click listener that calls the activity's initActivity for any button; it does not dismiss
 * the dialog itself.
 */
package com.baidu.tieba.live.room;

import android.content.DialogInterface;

class LiveRoomChatActivity$20 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$20(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.initActivity();
    }
}

/*
 * Dialog button listener that only dismisses the dialog and leaves the activity's state untouched.
 */
package com.baidu.tieba.live.room;

import android.content.DialogInterface;

class LiveRoomChatActivity$27 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$27(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

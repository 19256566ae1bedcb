/*
 * Dialog button listener that dismisses its dialog through DialogUtil with the page context, then
 * calls startPublish, so publishing begins after the dialog is gone.
 */
package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.dialog.DialogUtil;

class LiveRoomChatActivity$22 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$22(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.dismissDialog((Dialog) dialog, this.activity.getPageContext());
        this.activity.startPublish();
    }
}

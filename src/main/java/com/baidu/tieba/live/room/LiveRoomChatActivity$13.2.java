/*
 * Confirms a play-or-record choice from a dialog. It dismisses the dialog through DialogUtil with
 * the activity's page context, then passes the stream, group, device, url and stopCurrent values
 * captured at construction unchanged to playOrRecord.
 */
package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.dialog.DialogUtil;

class LiveRoomChatActivity$13 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;
    /**
     * All fields are final, so a click replays exactly the values that were given when the dialog
     * was built.
     */
    private final String deviceId;
    private final String groupId;
    private final boolean stopCurrent;
    private final String streamId;
    private final String url;

    LiveRoomChatActivity$13(LiveRoomChatActivity activity, String streamId, String groupId, String deviceId, String url, boolean stopCurrent) {
        this.activity = activity;
        this.streamId = streamId;
        this.groupId = groupId;
        this.deviceId = deviceId;
        this.url = url;
        this.stopCurrent = stopCurrent;
    }

    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.dismissDialog((Dialog) dialog, this.activity.getPageContext());
        this.activity.playOrRecord(this.streamId, this.groupId, this.deviceId, this.url, this.stopCurrent);
    }
}

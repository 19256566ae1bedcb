package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.adp.lib.g.k;

/**
 * Dialog confirm that calls playOrRecord with the values captured when the dialog was built.
 */
class LiveRoomChatActivity$13 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;
    private final /* synthetic */ String val$deviceId;
    private final /* synthetic */ String val$groupId;
    private final /* synthetic */ String val$streamId;
    private final /* synthetic */ boolean val$stopCurrent;
    private final /* synthetic */ String val$url;

    LiveRoomChatActivity$13(LiveRoomChatActivity liveRoomChatActivity, String str, String str2, String str3, String str4, boolean z) {
        this.this$0 = liveRoomChatActivity;
        this.val$streamId = str;
        this.val$groupId = str2;
        this.val$deviceId = str3;
        this.val$url = str4;
        this.val$stopCurrent = z;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog goes to k.b before playback starts. The arguments keep their order: stream,
        // group, device, url, stopCurrent.
        k.b((Dialog) dialogInterface, this.this$0.getPageContext());
        this.this$0.playOrRecord(this.val$streamId, this.val$groupId, this.val$deviceId, this.val$url, this.val$stopCurrent);
    }
}

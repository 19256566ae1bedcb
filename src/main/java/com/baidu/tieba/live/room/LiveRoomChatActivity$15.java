package com.baidu.tieba.live.room;

import android.content.DialogInterface;

import com.baidu.tieba.im.message.chat.ChatMessage;

class LiveRoomChatActivity$15 implements DialogInterface.OnClickListener {
    final /* synthetic */ LiveRoomChatActivity this$0;
    private final /* synthetic */ ChatMessage val$msg;

    LiveRoomChatActivity$15(LiveRoomChatActivity liveRoomChatActivity, ChatMessage chatMessage) {
        this.this$0 = liveRoomChatActivity;
        this.val$msg = chatMessage;
    }

    /**
     * Mutes the message sender with type 1. The single-element id and name arrays pair by index 0.
     * String.valueOf turns a null name into "null".
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.this$0.showProgressBar();
        String[] strArr = new String[]{String.valueOf(this.val$msg.getUserInfo().getUserName())};
        this.this$0.mCopyModel.sendUserMuteMessage(this.val$msg.getGroupId(), 1, new String[]{this.val$msg.getUserInfo().getUserId()}, strArr);
    }
}

/*
 * On click, shows the progress bar and calls mCopyModel.sendUserMuteMessage with type 1 for the
 * one sender of the captured ChatMessage in that message's group.
 */
package com.baidu.tieba.live.room;

import android.content.DialogInterface;

import com.baidu.tieba.im.message.chat.ChatMessage;

class LiveRoomChatActivity$15 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;
    private final ChatMessage msg;

    LiveRoomChatActivity$15(LiveRoomChatActivity activity, ChatMessage chatMessage) {
        this.activity = activity;
        this.msg = chatMessage;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.showProgressBar();
        String[] userIds = new String[1];
        userIds[0] = this.msg.getUserInfo().getUserId();
        String[] userNames = new String[1];
        // String.valueOf turns a null user name into the text "null" instead of passing null on.
        userNames[0] = String.valueOf(this.msg.getUserInfo().getUserName());
        this.activity.mCopyModel.sendUserMuteMessage(this.msg.getGroupId(), 1, userIds, userNames);
    }
}

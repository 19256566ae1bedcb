package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.e;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.live.message.ResponseSubscribeLiveGroupMessage;
import com.baidu.tieba.z;

class LiveRoomChatActivity$11 extends e {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$11(LiveRoomChatActivity liveRoomChatActivity, int i) {
        super(i);
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Handles the subscribe toggle reply (cmd 107105). Every failure path calls updateMore(false),
     * so the menu shows not-subscribed when the outcome is unclear.
     */
    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        if (socketResponsedMessage.getCmd() != 107105) {
            this.this$0.getCurrentView().updateMore(false);
        } else if (!(socketResponsedMessage instanceof ResponseSubscribeLiveGroupMessage)) {
            this.this$0.getCurrentView().updateMore(false);
            this.this$0.showToast(z.neterror);
        } else {
            ResponseSubscribeLiveGroupMessage responseSubscribeLiveGroupMessage = (ResponseSubscribeLiveGroupMessage) socketResponsedMessage;
            if (responseSubscribeLiveGroupMessage.getError() != 0) {
                this.this$0.getCurrentView().updateMore(false);
                // A zero or negative error code shows neterror. A positive code shows the server
                // text only if it is non-empty, otherwise no toast appears.
                if (responseSubscribeLiveGroupMessage.getError() <= 0) {
                    this.this$0.showToast(z.neterror);
                } else if (!TextUtils.isEmpty(responseSubscribeLiveGroupMessage.getErrorString())) {
                    this.this$0.showToast(responseSubscribeLiveGroupMessage.getErrorString());
                }
            } else if (this.this$0.getCurrentModel().mIsSubcribed) {
                this.this$0.getCurrentModel().mIsSubcribed = false;
                this.this$0.getCurrentView().updateMore(false);
                this.this$0.showToast(z.live_room_cancel_attention);
            } else {
                this.this$0.getCurrentModel().mIsSubcribed = true;
                this.this$0.getCurrentView().updateMore(true);
                this.this$0.showToast(z.live_room_attentioned);
            }
        }
    }
}

package com.baidu.tieba.live.room;

import com.baidu.adp.framework.listener.e;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.k;
import com.baidu.tieba.im.message.SendForeNoticeResponseMessage;
import com.baidu.tieba.z;

class LiveRoomChatActivity$10 extends e {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$10(LiveRoomChatActivity liveRoomChatActivity, int i) {
        super(i);
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Handles the fore-notice send reply (cmd 107107). The dialog buttons are re-enabled before
     * any check, so they never stay disabled after a reply.
     */
    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        this.this$0.hideProgressBar();
        if (this.this$0.mReminderDialog != null) {
            this.this$0.mReminderDialog.mCancel.setEnabled(true);
            this.this$0.mReminderDialog.mSend.setEnabled(true);
        }
        if (socketResponsedMessage != null && socketResponsedMessage.getCmd() == 107107) {
            // A reply with the right command but the wrong type counts as a network error, and
            // canSendForeNotice is left unchanged.
            if (!(socketResponsedMessage instanceof SendForeNoticeResponseMessage)) {
                this.this$0.showToast(z.neterror);
                return;
            }
            SendForeNoticeResponseMessage sendForeNoticeResponseMessage = (SendForeNoticeResponseMessage) socketResponsedMessage;
            // On error the server text is preferred, with neterror as the fallback, and sending is
            // allowed again.
            if (sendForeNoticeResponseMessage.hasError()) {
                if (k.isEmpty(sendForeNoticeResponseMessage.getUserMsg())) {
                    this.this$0.showToast(z.neterror);
                } else {
                    this.this$0.showToast(sendForeNoticeResponseMessage.getUserMsg());
                }
                this.this$0.canSendForeNotice = true;
                return;
            }
            // On success the server text is shown, further sends are blocked and the dialog
            // closes.
            this.this$0.showToast(sendForeNoticeResponseMessage.getUserMsg());
            this.this$0.canSendForeNotice = false;
            if (this.this$0.mReminderDialog != null) {
                this.this$0.mReminderDialog.dismiss();
            }
        }
    }
}
